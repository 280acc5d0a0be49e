package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.leyi.humeng.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.dolls.dollsorder.CheckDollsActivity;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.dolls.dollsorder.ExpiredDollsActivity;
import com.talrera.module.order.OrderActivity;
import com.talrera.net.DollService;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        // The doll rows leave the express row on screen.
        assertTrue(commit.findViewById(R.id.bw).getGlobalVisibleRect(new android.graphics.Rect()));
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
    public void dollsPastTheShipByDateListed() throws Exception {
        home("13800000001");
        // Nothing in the app opens the screen (the doll details hide its entry): it is started as they would.
        UserDollsEntity dolls = App.retrofit.create(DollService.class).reqUserDolls("10001", 0, 20).execute().body().data;
        dolls.list.removeIf(d -> d.is_expire == 0);
        Activity expired = start(new Intent(App.mContext, ExpiredDollsActivity.class).putExtra("dolls", dolls));
        waitForText(expired, "保温杯");
        assertUsable(expired.findViewById(R.id.ku), expired.findViewById(R.id.mw));
        // Caught 20 days ago, to be shipped within 15 days.
        long catchTime = dolls.list.get(0).catchTime * 1000L;
        assertEquals(20, (System.currentTimeMillis() - catchTime) / 86400000);
        assertTrue(texts(show(expired)).contains(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(catchTime + 15 * 86400000L))));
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
    public void postagePaidInMoneyGoesToBillingAndShipsOncePaid() throws Exception {
        Activity commit = commit(home("13800000001"));
        waitForText(commit, "李红");
        waitForText(commit, "Postage: 10.00 coins");
        // The express paid in money, picked in the express dialog.
        click(commit, R.id.bw);
        tap(dialogText("顺丰特快"));
        clickInDialog(R.id.bz);
        waitForText(commit, "Postage: 15.00 yuan");
        click(commit, R.id.a86);
        // The tip says what the express's return_bet is, over a button.
        dialogText("5 coins come back");
        assertUsable(ShadowDialog.getLatestDialog().findViewById(R.id.a82));
        clickInDialog(R.id.a82);
        click(commit, R.id.a86);
        // Alipay: the billing stand-in answers unpaid, so nothing is shipped.
        clickInDialog(R.id.pq);
        waitFor(() -> GameServer.orders().values().stream().anyMatch(o -> "express".equals(o.get("goodsType").getAsString())));
        // The SDK's unpaid answer is in before the next result is set, so that payment can't take it.
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GameServer.orders().values().stream().anyMatch(o -> o.get("paid").getAsBoolean()));
        assertFalse(commit.isFinishing());
        assertEquals(500, GameServer.balanceOf("10001"));
        // Paid: the provider marks the order paid before its SDK answers (the main looper waits), and the order is set.
        PayTask.setNextResult("9000");
        click(commit, R.id.a86);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.pq) != null);
        Thread.sleep(600); // the app drops taps within 500 ms
        java.util.Set<String> before = new java.util.HashSet<>(GameServer.orders().keySet());
        ShadowDialog.getLatestDialog().findViewById(R.id.pq).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (GameServer.orders().size() == before.size() && System.currentTimeMillis() < end) Thread.sleep(20);
        GameServer.orders().keySet().stream().filter(no -> !before.contains(no)).forEach(GameServer::markOrderPaid);
        Activity check = follow(commit);
        assertEquals(CheckDollsActivity.class, check.getClass());
        waitForText(check, "小熊抱抱");
        waitForText(check, "15.0 yuan");
    }
}
