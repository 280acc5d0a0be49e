package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.stub.im.ImServer;
import com.talrera.stub.server.GameServer;
import com.talrera.view.dialog.BalanceInsufficientDialog;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J5: a live room and a claw game over IM, against the IM stand-in on the IM setting's port. */
public class LiveRoomTest extends AppTest {
    @Before
    public void startIm() throws Exception {
        ImServer.start(ImServer.portOfSetting());
    }

    @AfterClass
    public static void stopIm() {
        ImServer.stop();
    }

    /** Home → a doll with one room → the room, past the room guide, once its entrance is over. */
    Activity enterRoom(String phone, int dollPosition) throws Exception {
        loginAs(phone);
        Activity home = follow(launch());
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = (RecyclerView) home.findViewById(R.id.ym)) != null && list[0].getChildCount() > dollPosition);
        list[0].getChildAt(dollPosition).performClick();
        Activity room = follow(home);
        assertEquals(WaWaLiveRoomActivity.class, room.getClass());
        Activity guide = follow(room);
        while (!guide.isFinishing()) guide.findViewById(R.id.ma).performClick();
        waitFor(() -> ((TextView) room.findViewById(R.id.ad2)).getText().length() > 0);
        run(() -> room.findViewById(R.id.ws).getVisibility() == View.GONE);
        return show(room);
    }

    /** Runs the main looper with its clock going (animations, timers) until the condition holds. */
    void run(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out running");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static String texts(Dialog dialog) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    @Test
    public void playsAWinAndALoss() throws Exception {
        Activity room = enterRoom("13800000001", 1);
        TextView balance = room.findViewById(R.id.aal);
        assertEquals("500", balance.getText().toString().replaceAll("\\D", ""));
        room.findViewById(R.id.wi).performClick();
        waitFor(() -> room.findViewById(R.id.wh).getVisibility() == View.VISIBLE);
        // the price of a round (30) is taken, by the server and on screen
        assertEquals(470, GameServer.balanceOf("10001"));
        waitFor(() -> balance.getText().toString().replaceAll("\\D", "").equals("470"));
        // one step right puts the claw over the doll: the catch wins
        press(room.findViewById(R.id.o4));
        room.findViewById(R.id.m8).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessFailDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(texts(win), texts(win).contains("恭喜抓中"));
        // again: the next round starts from the corner, the claw misses
        clickText(win.getWindow().getDecorView(), "再来一局");
        waitFor(() -> GameServer.balanceOf("10001") == 440);
        waitFor(() -> room.findViewById(R.id.wh).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.m8).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != win && ShadowDialog.getLatestDialog() instanceof SuccessFailDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("差一点就抓中了"));
        show(room);
    }

    @Test
    public void startWithoutCoinsOffersCoins() throws Exception {
        Activity room = enterRoom("13800000003", 1);
        room.findViewById(R.id.wi).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalanceInsufficientDialog);
        assertEquals(View.GONE, room.findViewById(R.id.wh).getVisibility());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值");
        assertEquals("com.talrera.module.coin.buycoin.BuyActivity", shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }
}
