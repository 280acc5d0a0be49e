package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.leyi.humeng.R;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.common.LiveRoomBuyPurchaseDialog;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.stub.im.ImServer;
import com.talrera.stub.server.GameServer;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import de.greenrobot.event.AndroidAccessSubscriberFinder;
import org.robolectric.shadows.ShadowDialog;

/** J6: the hold-the-machine offer after a miss and the in-room purchase offer; nothing is paid. */
// EventBus calls subscribers of anonymous classes as Android allows
@Config(shadows = AndroidAccessSubscriberFinder.class, instrumentedPackages = "de.greenrobot.event")
public class HoldMachineTest extends AppTest {
    @Before
    public void startIm() throws Exception {
        ImServer.start(ImServer.portOfSetting());
    }

    @AfterClass
    public static void stopIm() {
        ImServer.stop();
    }

    /** A dialog fragment of the given class shown anywhere in the activity. */
    static <T extends DialogFragment> T shown(androidx.fragment.app.FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return cls.cast(f);
            T inner = f.isAdded() ? shown(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void missesThenHoldOfferAndFlashOffer() throws Exception {
        // 阿明: 80 coins, a VIP round of this doll costs 25: three rounds, then too few coins
        WaWaLiveRoomActivity room = (WaWaLiveRoomActivity) LiveRoomTest.enterRoom(this, "13800000002", 1);
        room.findViewById(R.id.wi).performClick();
        for (int round = 1; round <= 3; round++) {
            waitFor(() -> room.findViewById(R.id.a3j).getVisibility() == View.VISIBLE); // the round's countdown
            Dialog before = ShadowDialog.getLatestDialog();
            room.findViewById(R.id.m8).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SuccessFailDialog);
            LiveRoomTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "再来一局");
        }
        // the machine is held after the miss: the offer to buy coins for it, then its items
        waitFor(() -> LiveRoomTest.texts(ShadowDialog.getLatestDialog()).contains("余额不足，是否充值霸机？"));
        assertEquals(5, GameServer.balanceOf("10002"));
        LiveRoomTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值");
        BajiCoinDialog[] hold = new BajiCoinDialog[1];
        waitFor(() -> (hold[0] = shown(room.getSupportFragmentManager(), BajiCoinDialog.class)) != null);
        show(room);
        System.out.println("[hold] " + LiveRoomTest.texts(hold[0].getDialog()));
        // Alipay: an order is made, the pay SDK answers unpaid, no coins come
        int orders = GameServer.orders().size();
        hold[0].getDialog().findViewById(R.id.wc).performClick();
        waitFor(() -> GameServer.orders().size() == orders + 1);
        assertEquals(5, GameServer.balanceOf("10002"));
        // giving up frees the machine, and a flash offer follows
        idle();
        hold[0].getDialog().findViewById(R.id.abk).performClick();
        waitFor(() -> GameServer.roomOf("103").get("player").getAsString().isEmpty());
        LiveRoomBuyPurchaseDialog[] flash = new LiveRoomBuyPurchaseDialog[1];
        waitFor(() -> (flash[0] = shown(room.getSupportFragmentManager(), LiveRoomBuyPurchaseDialog.class)) != null);
        flash[0].getDialog().findViewById(R.id.ab8).performClick();
        waitFor(() -> GameServer.orders().size() == orders + 2);
        assertEquals(5, GameServer.balanceOf("10002"));
    }
}
