package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.common.LiveRoomBuyPurchaseDialog;
import com.talrera.module.common.SmallBajiDialog;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.stub.server.GameServer;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The hold-the-machine offers after a miss and the in-room purchase offer; nothing is paid. */
public class HoldMachineTest extends RoomAppTest {
    /** Each test from the seed's coins: two of them play the same player's coins down. */
    @Before
    public void seededServer() throws Exception {
        GameServer.stop();
        GameServer.start(GameServer.portOfSetting());
    }

    @Test
    public void missesThenHoldOfferAndFlashOffer() throws Exception {
        // 阿明: 80 coins, a VIP round of this doll costs 25: three rounds, then too few coins
        WaWaLiveRoomActivity room = threeMisses("13800000002");
        // the machine is held after the miss: the offer to buy coins for it, then its items
        waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("余额不足，是否充值霸机？"));
        assertEquals(5, GameServer.balanceOf("10002"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值");
        BajiCoinDialog[] hold = new BajiCoinDialog[1];
        waitFor(() -> (hold[0] = shown(room.getSupportFragmentManager(), BajiCoinDialog.class)) != null);
        waitFor(() -> texts(hold[0].getDialog()).contains("霸机60币"));
        RecyclerView items = show(hold[0].getDialog()).findViewById(R.id.y9);
        assertUsable(items.getChildAt(0), items.getChildAt(1), hold[0].getDialog().findViewById(R.id.wc), hold[0].getDialog().findViewById(R.id.y0));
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
        assertUsable(show(flash[0].getDialog()).findViewById(R.id.abb), flash[0].getDialog().findViewById(R.id.ab8), flash[0].getDialog().findViewById(R.id.ac5));
        flash[0].getDialog().findViewById(R.id.ab8).performClick();
        waitFor(() -> GameServer.orders().size() == orders + 2);
        assertEquals(5, GameServer.balanceOf("10002"));
    }

    @Test
    public void unansweredHoldOfferGivesTheMachineUp() throws Exception {
        threeMisses("13800000002");
        waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains("余额不足，是否充值霸机？"));
        // The last result dialog has closed; the offer's own countdown still runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> GameServer.roomOf("103").get("player").getAsString().isEmpty());
    }

    @Test
    public void playerWhoNeverPaidGetsTheSmallHoldOffer() throws Exception {
        // 回头客: 100 coins, no VIP, no coins bought; a round of this doll costs 30
        WaWaLiveRoomActivity room = threeMisses("13800000004");
        SmallBajiDialog[] offer = new SmallBajiDialog[1];
        waitFor(() -> (offer[0] = shown(room.getSupportFragmentManager(), SmallBajiDialog.class)) != null && offer[0].getDialog() != null);
        assertUsable(show(offer[0].getDialog()).findViewById(R.id.ab8), offer[0].getDialog().findViewById(R.id.ac5), offer[0].getDialog().findViewById(R.id.ld));
        int orders = GameServer.orders().size();
        offer[0].getDialog().findViewById(R.id.ab8).performClick();
        waitFor(() -> GameServer.orders().size() == orders + 1);
        assertEquals(10, GameServer.balanceOf("10004"));
        // closing it gives the machine up
        offer[0].getDialog().findViewById(R.id.ld).performClick();
        waitFor(() -> GameServer.roomOf("103").get("player").getAsString().isEmpty());
    }

    /** Enters the room of the second doll and misses until the coins are too few for another round. */
    private WaWaLiveRoomActivity threeMisses(String phone) throws Exception {
        WaWaLiveRoomActivity room = (WaWaLiveRoomActivity) enterRoom(phone, 1);
        room.findViewById(R.id.wi).performClick();
        for (int round = 1; round <= 3; round++) {
            waitFor(() -> room.findViewById(R.id.a3j).getVisibility() == View.VISIBLE); // the round's countdown
            Dialog before = ShadowDialog.getLatestDialog();
            room.findViewById(R.id.m8).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SuccessFailDialog);
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "再来一局");
        }
        return room;
    }
}
