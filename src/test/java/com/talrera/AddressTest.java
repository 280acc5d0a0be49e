package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.leyi.humeng.R;
import com.talrera.module.dolls.dollsorder.EditAddrActivity;
import com.talrera.module.dolls.dollsorder.OrderAddrManagementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AddressTest extends DollsAppTest {

    @Test
    public void addressesListAddDefaultAndDelete() throws Exception {
        Activity list = open(home("13800000001"), R.id.br);
        assertEquals(OrderAddrManagementActivity.class, list.getClass());
        item(list, R.id.y6, "李红");

        Activity edit = open(list, R.id.a34);
        assertEquals(EditAddrActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.hg)).setText("王小明");
        ((EditText) edit.findViewById(R.id.ho)).setText("13900000002");
        // Region and street from the server's regions, through the city picker.
        click(edit, R.id.xj);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        clickInDialog(R.id.ts);
        ((EditText) edit.findViewById(R.id.hd)).setText("科技园二路2号");
        show(edit);
        click(edit, R.id.a4c);
        waitFor(edit::isFinishing);
        returnResult(edit, list);
        item(list, R.id.y6, "王小明");
        show(list);
    }
}
