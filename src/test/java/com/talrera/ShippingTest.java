package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.leyi.humeng.R;
import com.talrera.module.dolls.dollsorder.CheckDollsActivity;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.order.OrderActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;

public class ShippingTest extends DollsAppTest {

    /** CommitOrderActivity from the my-dolls screen's commit button. */
    Activity commit(Activity home) throws Exception {
        return commit(home, "小熊抱抱");
    }

    Activity commit(Activity home, String doll) throws Exception {
        Activity dolls = open(home, R.id.c3);
        item(dolls, R.id.v9, doll);
        Activity commit = open(dolls, R.id.c0);
        assertEquals(CommitOrderActivity.class, commit.getClass());
        return commit;
    }

    @Test
    public void twoDollsShipFreeToTheDefaultAddressAndShowInOrders() throws Exception {
        Activity home = home("13800000001");
        Activity dolls = open(home, R.id.c3);
        item(dolls, R.id.v9, "小熊抱抱");
        Activity commit = open(dolls, R.id.c0);
        // The default address is filled in, the shipping bulletin shows.
        waitForText(commit, "李红");
        waitForText(commit, "发货通知");
        // The first doll is picked; a second one reaches the free-postage count.
        item(commit, R.id.yg, "星空手办").performClick();
        waitForText(commit, "免邮费");
        show(commit);
        click(commit, R.id.a86);
        clickInDialog(R.id.xd);
        Activity check = follow(commit);
        assertEquals(CheckDollsActivity.class, check.getClass());
        waitForText(check, "星空手办");
        // The my-dolls list shows them sent.
        assertTrue(texts(item(dolls, R.id.v9, "星空手办")).contains("待发货"));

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

    @Test
    public void vipShipsOneDollFree() throws Exception {
        Activity commit = commit(home("13800000002"), "兔子团子");
        // One doll, free for a VIP as the server says: no coins taken.
        waitForText(commit, "免邮费");
        click(commit, R.id.a86);
        clickInDialog(R.id.xd);
        assertEquals(CheckDollsActivity.class, follow(commit).getClass());
        assertEquals(80, GameServer.balanceOf("10002"));
    }

    @Test
    public void postagePaidInMoneyGoesToBillingAndStaysUnpaid() throws Exception {
        Activity commit = commit(home("13800000001"));
        waitForText(commit, "李红");
        // The express paid in money, picked in the express dialog.
        click(commit, R.id.bw);
        tap(dialogText("顺丰特快"));
        clickInDialog(R.id.bz);
        click(commit, R.id.a86);
        clickInDialog(R.id.a82);
        click(commit, R.id.a86);
        // Alipay: the billing stand-in answers unpaid, so nothing is shipped.
        clickInDialog(R.id.pq);
        waitFor(() -> GameServer.orders().values().stream().anyMatch(o -> "express".equals(o.get("goodsType").getAsString())));
        idle();
        assertFalse(GameServer.orders().values().stream().anyMatch(o -> o.get("paid").getAsBoolean()));
        assertFalse(commit.isFinishing());
        assertEquals(500, GameServer.balanceOf("10001"));
    }
}
