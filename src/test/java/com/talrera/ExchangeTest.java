package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.leyi.humeng.R;
import com.talrera.module.dolls.ExchangeGoodActivity;
import com.talrera.module.dolls.dollsorder.ChangeDollsActivity;
import com.talrera.module.dolls.dollsorder.CheckDollsActivity;
import com.talrera.module.shop.ConvertCreaditActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExchangeTest extends DollsAppTest {

    @Test
    public void chosenDollTurnsIntoPoints() throws Exception {
        Activity dolls = open(home("13800000001"), R.id.c3);
        // Waits until the list has loaded this doll, so the next click acts on a filled screen.
        item(dolls, R.id.v9, "小熊抱抱");
        Activity convert = open(dolls, R.id.a5q);
        assertEquals(ConvertCreaditActivity.class, convert.getClass());
        // Caught two days ago.
        String caught = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2L * 24 * 3600 * 1000));
        // The expected date is now minus 2 × 24 × 3600 × 1000 = 172,800,000 ms, formatted in the
        // JVM's default time zone, so the row must show that calendar day.
        assertTrue(texts(item(convert, R.id.ye, "小熊抱抱")).contains(caught));
        item(convert, R.id.ye, "小熊抱抱").performClick();
        show(convert);
        click(convert, R.id.a4l);
        clickInDialog(R.id.xd);
        waitForToast("兑换成功");
        // Read right after the toast wait, so the screen must already be closing by the time its
        // toast shows.
        assertTrue(convert.isFinishing());
        // The list shows the doll as turned into points.
        waitForText(dolls, "共抓中2个娃娃");
    }

    @Test
    public void outOfStockDollExchangedByThePlan() throws Exception {
        Activity dolls = open(home("13800000001"), R.id.c3);
        item(dolls, R.id.v9, "星空手办");
        Activity commit = open(dolls, R.id.c0);
        // The doll out of stock offers an exchange; the plan lists dolls of its kind.
        item(commit, R.id.yg, "星空手办").findViewById(R.id.c4).performClick();
        Activity exchange = follow(commit);
        assertEquals(ExchangeGoodActivity.class, exchange.getClass());
        assertNotNull(((Toolbar) exchange.findViewById(R.id.wv)).getNavigationIcon());
        item(exchange, R.id.ym, "机甲模型").performClick();
        click(exchange, R.id.c0);
        waitFor(exchange::isFinishing);
        // Robolectric does not pass a finished screen's result back on its own, so it is handed to
        // the commit screen here before that screen's list is checked for the new doll.
        returnResult(exchange, commit);
        item(commit, R.id.yg, "机甲模型");
        show(commit);
    }

    @Test
    public void outOfStockDollOfAnOrderChangedByThePlan() throws Exception {
        Activity dolls = open(home("13800000001"), R.id.c3);
        item(dolls, R.id.v9, "小熊抱抱");
        Activity commit = open(dolls, R.id.c0);
        item(commit, R.id.yg, "星空手办").performClick();
        click(commit, R.id.a86);
        clickInDialog(R.id.xd);
        Activity order = follow(commit);
        assertEquals(CheckDollsActivity.class, order.getClass());
        // The order is not sent yet and one of its dolls is out of stock: it may be changed.
        item(order, R.id.yg, "星空手办").findViewById(R.id.pw).performClick();
        Activity change = follow(order);
        assertEquals(ChangeDollsActivity.class, change.getClass());
        assertNotNull(((Toolbar) change.findViewById(R.id.wv)).getNavigationIcon());
        click(change, R.id.abi);
        // The plan is taken with its Choose button.
        ((View) dialogText("机甲模型").getParent().getParent()).findViewById(R.id.abi).performClick();
        clickInDialog(R.id.t2);
        click(change, R.id.a9p);
        waitFor(change::isFinishing);
        // The check matches raw JSON text, so catchId and dollId must sit side by side in this
        // order: in user 10001's stored record, catch c2 now holds doll 6.
        assertTrue(GameServer.userOf("10001").getAsJsonArray("caught").toString().contains("\"catchId\":\"c2\",\"dollId\":\"6\""));
    }
}
