package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.leyi.humeng.R;
import com.talrera.module.dolls.dollsorder.CheckDollsActivity;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.order.OrderActivity;

import org.junit.Test;

public class ShippingTest extends DollsAppTest {

    /** CommitOrderActivity from the my-dolls screen's commit button. */
    Activity commit(Activity home) throws Exception {
        Activity dolls = open(home, R.id.c3);
        item(dolls, R.id.v9, "小熊抱抱");
        Activity commit = open(dolls, R.id.c0);
        assertEquals(CommitOrderActivity.class, commit.getClass());
        // The default address is filled in.
        waitForText(commit, "李红");
        return commit;
    }

    @Test
    public void twoDollsShipFreeToTheDefaultAddressAndShowInOrders() throws Exception {
        Activity home = home("13800000001");
        Activity commit = commit(home);
        // The first doll is picked; a second one reaches the free-postage count.
        item(commit, R.id.yg, "星空手办").performClick();
        waitForText(commit, "免邮费");
        show(commit);
        click(commit, R.id.a86);
        clickInDialog(R.id.xd);
        Activity check = follow(commit);
        assertEquals(CheckDollsActivity.class, check.getClass());
        waitForText(check, "星空手办");

        Activity orders = open(home, R.id.ci);
        assertEquals(OrderActivity.class, orders.getClass());
        waitForText(orders, "星空手办");
        show(orders);
    }

    @Test
    public void orderWithoutDollsAndDollPastShipByDateRefused() throws Exception {
        Activity commit = commit(home("13800000001"));
        // Unpick the picked doll: nothing to send.
        item(commit, R.id.yg, "小熊抱抱").performClick();
        click(commit, R.id.a86);
        waitForToast("请先选择一个娃娃");
        // The doll caught 20 days ago is past its ship-by date: the server refuses it.
        item(commit, R.id.yg, "保温杯").performClick();
        click(commit, R.id.a86);
        clickInDialog(R.id.xd);
        waitForToast("娃娃不可邮寄");
        assertFalse(commit.isFinishing());
    }
}
