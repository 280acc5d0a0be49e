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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.leyi.humeng.R;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.dolls.DollsTabFragment;
import com.talrera.module.dolls.dollscatchrecord.DollsCatchRecordFragment;
import com.talrera.module.main.HomeActivity;
import com.talrera.net.im.IMClient;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.stub.im.ImServer;
import com.talrera.stub.server.GameServer;
import com.talrera.view.dialog.BalanceInsufficientDialog;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The live-room tests' base: the IM stand-in up again after a test that stopped it, and the steps into a room. */
abstract class RoomAppTest extends AppTest {
    @Before
    public void imUp() throws Exception {
        ImServer.start(ImServer.portOfSetting());
    }

    /** Home → a doll with one room → the room, past the room guide, once its entrance is over. */
    Activity enterRoom(String phone, int dollPosition) throws Exception {
        Activity home = home(phone);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = (RecyclerView) home.findViewById(R.id.ym)) != null && list[0].getChildCount() > dollPosition);
        list[0].getChildAt(dollPosition).performClick();
        Activity room = follow(home);
        assertEquals(WaWaLiveRoomActivity.class, room.getClass());
        Activity guide = follow(room);
        while (!guide.isFinishing()) guide.findViewById(R.id.ma).performClick();
        waitFor(() -> ((TextView) room.findViewById(R.id.ad2)).getText().length() > 0);
        waitTimed(() -> room.findViewById(R.id.ws).getVisibility() == View.GONE);
        return show(room);
    }

    static void press(View button) throws InterruptedException {
        Thread.sleep(60); // presses closer than 50 ms are dropped
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    /** Home → the "Me" tab. */
    Activity me(String phone) throws Exception {
        HomeActivity home = home(phone);
        home.setTab(4);
        return home;
    }
}

/** A live room and a claw game over IM, against the IM stand-in. */
public class LiveRoomTest extends RoomAppTest {
    @Test
    public void playsAWinAndALoss() throws Exception {
        Activity room = enterRoom("13800000001", 1);
        assertUsable(room.findViewById(R.id.r8), room.findViewById(R.id.o9), room.findViewById(R.id.wi), room.findViewById(R.id.q8));
        TextView balance = room.findViewById(R.id.aal);
        assertEquals("500", balance.getText().toString().replaceAll("\\D", ""));
        room.findViewById(R.id.wi).performClick();
        waitFor(() -> room.findViewById(R.id.wh).getVisibility() == View.VISIBLE);
        assertUsable(room.findViewById(R.id.mx), room.findViewById(R.id.oo), room.findViewById(R.id.o4), room.findViewById(R.id.l5), room.findViewById(R.id.m8));
        show(room);
        // the price of a round (30) is taken, by the server and on screen
        assertEquals(470, GameServer.balanceOf("10001"));
        waitFor(() -> balance.getText().toString().replaceAll("\\D", "").equals("470"));
        // steps right and up to where the room holds its doll: the catch wins
        String[] at = GameServer.roomOf("103").get("dollAt").getAsString().split(",");
        for (int i = 0; i < Integer.parseInt(at[0]); i++) press(room.findViewById(R.id.o4));
        for (int i = 0; i < Integer.parseInt(at[1]); i++) press(room.findViewById(R.id.oo));
        room.findViewById(R.id.m8).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessFailDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog win = ShadowDialog.getLatestDialog();
        assertTrue(texts(win), texts(win).contains("恭喜抓中"));
        // again: the next round starts from the corner, where the doll is not: the claw misses
        clickText(win.getWindow().getDecorView(), "再来一局");
        waitFor(() -> room.findViewById(R.id.a3j).getVisibility() == View.VISIBLE); // the round's countdown
        assertEquals(440, GameServer.balanceOf("10001"));
        // an appeal of the round being played, from the room's service button
        room.findViewById(R.id.o9).performClick();
        AppealDialog[] appeal = new AppealDialog[1];
        waitFor(() -> (appeal[0] = shown(((WaWaLiveRoomActivity) room).getSupportFragmentManager(), AppealDialog.class)) != null);
        RecyclerView reasons = appeal[0].getDialog().findViewById(R.id.yo);
        waitFor(() -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
        appeal[0].getDialog().findViewById(R.id.c0).performClick();
        // the phone goes to the background before the answer comes: the answer closes the appeal all the same
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(room);
        device.callActivityOnSaveInstanceState(room, new android.os.Bundle());
        waitFor(() -> GameServer.userOf("10001").getAsJsonArray("appeals").size() == 1);
        waitFor(() -> shown(((WaWaLiveRoomActivity) room).getSupportFragmentManager(), AppealDialog.class) == null);
        device.callActivityOnResume(room);
        idle();
        room.findViewById(R.id.m8).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != win && ShadowDialog.getLatestDialog() instanceof SuccessFailDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("差一点就抓中了"));
        show(room);
        // leaving the result gives the machine up; with the IM server gone, a start times out after 10 s
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "离开");
        waitFor(() -> room.findViewById(R.id.pv).getVisibility() == View.VISIBLE);
        // the start stays locked until the server's answer to giving the machine up is handled
        waitFor(() -> GameServer.roomOf("103").get("player").getAsString().isEmpty());
        ImServer.stop();
        waitFor(() -> !IMClient.isConnected());
        Thread.sleep(600); // the room drops a start within 600 ms of the catch
        idle();
        room.findViewById(R.id.wi).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(room.getString(R.string.lh), ShadowToast.getTextOfLatestToast());
        assertEquals(440, GameServer.balanceOf("10001"));
    }

    /** Another player (13800000002) in room 103, on his own IM connection. */
    static BufferedReader otherPlayer(java.net.Socket im) throws Exception {
        String sid = loginAs("13800000002").data.sid;
        new java.net.URL("http://127.0.0.1:" + GameServer.portOfSetting() + "/roomController/enterRoom?roomId=103&sessionId=" + sid).openStream().close();
        im.setSoTimeout(10000);
        im.getOutputStream().write(("<iq id=\"auth\" type=\"set\" from=\"10002@mk\"><query xmlns=\"jabber:iq:auth\"><username>10002</username><sid>"
                + sid + "</sid></query></iq>\n").getBytes(StandardCharsets.UTF_8));
        return new BufferedReader(new InputStreamReader(im.getInputStream(), StandardCharsets.UTF_8));
    }

    @Test
    public void roomWithoutCoinsChatAndLeave() throws Exception {
        // 阿明 caught this room's doll earlier
        GameServer.endGame(GameServer.startGame("10002", "103"), true);
        try (java.net.Socket im = javax.net.ssl.SSLSocketFactory.getDefault().createSocket("127.0.0.1", ImServer.portOfSetting())) {
            BufferedReader other = otherPlayer(im);
            WaWaLiveRoomActivity room = (WaWaLiveRoomActivity) enterRoom("13800000003", 1);
            // the room on screen is the one whose turn notices the room itself takes
            assertEquals("103", com.talrera.constant.MyConstants.MY_ENTER_ROOMID);
            // 506 at start: the insufficient-balance dialog, which leads to buying coins
            room.findViewById(R.id.wi).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof BalanceInsufficientDialog);
            assertEquals(View.GONE, room.findViewById(R.id.wh).getVisibility());
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值");
            assertEquals(BuyActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
            // chat: a filtered word stays here, a clean line goes out; the other player's line comes in
            room.findViewById(R.id.r8).performClick();
            idle(); // a click is taken again once the looper ran
            EditText chat = room.findViewById(R.id.he);
            chat.setText("开外挂吗");
            room.findViewById(R.id.a9p).performClick();
            assertEquals("聊天内容包含垃圾信息", ShadowToast.getTextOfLatestToast());
            idle();
            chat.setText("好厉害");
            room.findViewById(R.id.a9p).performClick();
            idle();
            String line;
            while (!(line = other.readLine()).contains("groupchat")) { }
            assertTrue(line, line.contains("<body>好厉害</body>") && !line.contains("外挂"));
            im.getOutputStream().write(("<message type=\"groupchat\" from=\"10002@mk\" to=\"live_route.mk\" roomid=\"103\"><body>加油</body>"
                    + "<nick>阿明</nick><newstype>text</newstype><exceptUser>10002</exceptUser></message>\n").getBytes(StandardCharsets.UTF_8));
            waitFor(() -> texts(room).toString().contains("阿明:加油"));
            idle();
            // the doll tab: the doll's details, and the room's catches on its second page
            room.findViewById(R.id.q8).performClick();
            DollsTabFragment[] tab = new DollsTabFragment[1];
            waitFor(() -> (tab[0] = shown(room.getSupportFragmentManager(), DollsTabFragment.class)) != null);
            waitFor(() -> texts(tab[0].getDialog()).contains("兔子团子"));
            show(tab[0].getDialog());
            ((ViewPager) tab[0].getDialog().findViewById(R.id.ad1)).setCurrentItem(1, false); // the swipe to the second page
            waitFor(() -> texts(tab[0].getDialog()).contains("阿明"));
            // a catch record: the avatar a tap's size with the name beside it, in the row
            View name = findText(show(tab[0].getDialog()).getWindow().getDecorView(), "阿明"), row = (View) name.getParent();
            assertTrue(usable(row.findViewById(R.id.ko)) && row.findViewById(R.id.ko).getRight() <= name.getLeft() && name.getRight() <= row.getWidth());
            tab[0].dismiss();
            idle();
            // the room sheet (a long press on the video): its collect choice collects the doll
            room.findViewById(R.id.xv).performLongClick();
            View collect = show(ShadowDialog.getLatestDialog()).findViewById(R.id.q0);
            assertTrue(texts(collect).toString(), texts(collect).contains("收藏"));
            collect.performClick();
            waitFor(() -> GameServer.userOf("10003").getAsJsonArray("collections").toString().contains("\"2\""));
            // leaving: outRoom takes the user out of the room's audience
            room.findViewById(R.id.wt).performClick();
            assertTrue(room.isFinishing());
            waitFor(() -> !GameServer.roomOf("103").getAsJsonArray("audienceUsers").toString().contains("10003"));
            // the phone then pauses, stops and destroys the finished room
            android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            device.callActivityOnPause(room);
            device.callActivityOnStop(room);
            device.callActivityOnDestroy(room);
            idle();
        }
    }

    @Test
    public void catchRecordsThatCannotLoadTakeTheirCoverDown() throws Exception {
        WaWaLiveRoomActivity room = (WaWaLiveRoomActivity) enterRoom("13800000003", 1);
        GameServer.stop();
        try {
            room.findViewById(R.id.q8).performClick();
            DollsTabFragment[] tab = new DollsTabFragment[1];
            waitFor(() -> (tab[0] = shown(room.getSupportFragmentManager(), DollsTabFragment.class)) != null);
            View[] cover = new View[1];
            waitFor(() -> tab[0].getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DollsCatchRecordFragment && f.getView() != null)
                    .anyMatch(f -> (cover[0] = f.getView().findViewById(R.id.x3)) != null));
            waitFor(() -> cover[0].getVisibility() == View.GONE);
        } finally {
            GameServer.start(GameServer.portOfSetting());
        }
    }
}
