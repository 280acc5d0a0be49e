package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.cash.BindAlipayActivity;
import com.talrera.module.cash.CashDetailActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.act.ActCenterActivity;
import com.talrera.module.myinfo.personalinfo.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The cash account, reached from the Me tab. */
public class CashTest extends HomeAppTest {
    /** Logs in, launches to the home screen and taps one of its tabs. */
    static Activity home(AppTest t, String phone, int tab) throws Exception {
        HomeActivity home = t.home(phone);
        click(t, tab(home, tab));
        return home;
    }

    /** Waits for a view of the screen to show, clicks it and starts the screen it opens. */
    static Activity tap(AppTest t, Activity from, int id) throws Exception {
        t.waitFor(() -> from.findViewById(id) != null && from.findViewById(id).isShown());
        click(t, from.findViewById(id));
        return t.follow(from);
    }

    /** A tap; ButterKnife's click listeners take the next tap only after the main looper ran. */
    static void click(AppTest t, View v) {
        t.idle();
        v.performClick();
        t.idle();
    }

    void submit(Activity bind, String account, String name) {
        ((EditText) bind.findViewById(R.id.hc)).setText(account);
        ((EditText) bind.findViewById(R.id.hm)).setText(name);
        click(this, bind.findViewById(R.id.c0));
    }

    @Test
    public void bindsAlipayAndShowsItBound() throws Exception {
        Activity info = tap(this, home(this, "13800000002", 4), R.id.abs);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        Activity bind = tap(this, info, R.id.bu);
        assertEquals(BindAlipayActivity.class, bind.getClass());
        assertUsable(bind.findViewById(R.id.hm), bind.findViewById(R.id.hc), bind.findViewById(R.id.c0));
        // Empty fields are refused before anything is sent.
        submit(bind, "", "");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        submit(bind, "ali@example.com", "");
        assertEquals("请输入支付宝账号姓名", ShadowToast.getTextOfLatestToast());
        // Blanks pass the screen but the server refuses them; the form stays open and editable.
        submit(bind, " ", " ");
        waitFor(() -> bind.findViewById(R.id.hc).isEnabled());
        assertFalse(bind.isFinishing());
        submit(bind, "ali@example.com", "王五");
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Opened again, the bound account is shown read-only, without the commit button.
        Activity again = tap(this, info, R.id.bu);
        assertEquals("ali@example.com", ((EditText) again.findViewById(R.id.hc)).getText().toString());
        assertFalse(again.findViewById(R.id.hc).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.c0).getVisibility());
        // After a new start, the personal info asks the server and shows it bound.
        Activity info2 = tap(this, home(this, "13800000002", 4), R.id.abs);
        waitFor(() -> texts(info2).contains("已绑定"));
    }

    @Test
    public void cashPageListsCashBills() throws Exception {
        Activity acts = tap(this, home(this, "13800000001", 4), R.id.bq);
        assertEquals(ActCenterActivity.class, acts.getClass());
        // The third activity links the cash page; the user scrolls to it and taps it.
        RecyclerView list = acts.findViewById(R.id.y5);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        click(this, list.findViewHolderForAdapterPosition(2).itemView);
        Activity cash = follow(acts);
        assertEquals(WebViewActivity.class, cash.getClass());
        assertEquals(View.VISIBLE, cash.findViewById(R.id.a93).getVisibility());
        Activity bills = tap(this, cash, R.id.a93);
        assertEquals(CashDetailActivity.class, bills.getClass());
        // The list refreshes itself 200 ms after it opens, with the refresh layout's animation: time passes.
        waitTimed(() -> texts(bills).contains("支付宝红包提现5.00元"));
        // Type 1 is an Alipay withdrawal (an outgoing "-"), status 1 a rejected review.
        assertTrue(texts(show(bills)).containsAll(java.util.Arrays.asList("-5.00元", "审核驳回")));
    }
}
