/*
 * Drives address management from the Me tab through DollsAppTest's helpers. The first test adds an
 * address in EditAddrActivity, edits it, marks it default and deletes the seeded one. It then
 * reopens the list from home to check what the server kept. The other two tests save incomplete or
 * server-rejected forms; each must show a toast and leave the edit screen open.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.leyi.humeng.R;
import com.talrera.module.dolls.dollsorder.EditAddrActivity;
import com.talrera.module.dolls.dollsorder.OrderAddrManagementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AddressTest extends DollsAppTest {

    /** The address list from the Me tab, with the seed's default address. */
    Activity addresses(Activity home) throws Exception {
        Activity list = open(home, R.id.br);
        // Guards that the button opened the list screen and not some other activity.
        assertEquals(OrderAddrManagementActivity.class, list.getClass());
        return list;
    }

    /** Picks the region (the server's regions, through the city picker) and its first street. */
    void pickRegion(Activity edit) throws Exception {
        click(edit, R.id.xj);
        // The latest dialog is the one the region tap just showed, so the tap must come first.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the picker is accepted, this picks the street inside the next dialog.
        clickInDialog(R.id.ts);
    }

    /**
     * Sets the text directly, with no key events, so any input filters on the field do not run.
     */
    void type(Activity edit, int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        Activity home = home("13800000001");
        Activity list = addresses(home);
        View row = item(list, R.id.y6, "李红");
        // Each view must be shown, at least 32dp each way, and clear of every other view in this
        // call.
        assertUsable(row.findViewById(R.id.dm), row.findViewById(R.id.a5m), row.findViewById(R.id.a56), list.findViewById(R.id.a34));

        Activity edit = open(list, R.id.a34);
        assertEquals(EditAddrActivity.class, edit.getClass());
        assertUsable(edit.findViewById(R.id.xj));
        type(edit, R.id.hg, "王小明");
        type(edit, R.id.ho, "13900000002");
        pickRegion(edit);
        type(edit, R.id.hd, "科技园二路2号");
        click(edit, R.id.a4c);
        // Save goes through the server, so the wait runs the looper until the screen finishes
        // itself.
        waitFor(edit::isFinishing);
        returnResult(edit, list);

        // Edit it.
        item(list, R.id.y6, "王小明").findViewById(R.id.a5m).performClick();
        // The row's edit button starts EditAddrActivity again; follow starts the screen that was
        // requested.
        edit = follow(list);
        type(edit, R.id.hg, "王大明");
        click(edit, R.id.a4c);
        waitFor(edit::isFinishing);
        returnResult(edit, list);
        ((CheckBox) item(list, R.id.y6, "王大明").findViewById(R.id.dm)).setChecked(true);

        // Delete the old one.
        item(list, R.id.y6, "李红").findViewById(R.id.a56).performClick();
        // Confirms the delete in the dialog the delete button shows.
        clickInDialog(R.id.xd);
        waitFor(() -> !texts(list).contains("李红"));

        // As the server keeps them: one address, the default.
        Activity again = addresses(home);
        assertTrue(((CheckBox) item(again, R.id.y6, "王大明").findViewById(R.id.dm)).isChecked());
        assertTrue(!texts(again).contains("李红"));
        show(again);
    }

    @Test
    public void emptyAddressFieldsRefused() throws Exception {
        Activity edit = open(addresses(home("13800000001")), R.id.a34);
        click(edit, R.id.a4c);
        // Each save stops at the first empty field, in the order name, phone, region, detail;
        // filling one moves the toast on to the next.
        waitForToast("请输入收件人姓名");
        type(edit, R.id.hg, "王小明");
        click(edit, R.id.a4c);
        waitForToast("请输入手机号");
        type(edit, R.id.ho, "13900000002");
        click(edit, R.id.a4c);
        waitForToast("请选择所在地区");
        pickRegion(edit);
        click(edit, R.id.a4c);
        waitForToast("请输入详细地址");
        // The form is now complete, yet none of the refusals closed the screen.
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void addressTheServerRefusesStaysOnScreen() throws Exception {
        // A landline passes the screen's own check; the server takes mobile numbers only.
        Activity edit = open(addresses(home("13800000001")), R.id.a34);
        type(edit, R.id.hg, "王小明");
        type(edit, R.id.ho, "010-12345678");
        pickRegion(edit);
        type(edit, R.id.hd, "科技园二路2号");
        click(edit, R.id.a4c);
        // This toast comes after the server's answer, not from the screen's own check.
        waitForToast("手机号格式不正确");
        assertTrue(!edit.isFinishing());
    }
}
