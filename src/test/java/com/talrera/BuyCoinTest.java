package com.talrera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.leyi.humeng.R;
import com.leyi.humeng.wxapi.WXPayEntryActivity;
import com.talrera.module.coin.buycoin.BillsActivity;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.stub.server.GameServer;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Coins bought from the Me tab, unpaid and paid (Alipay, then WeChat); the bills. */
public class BuyCoinTest extends ShopTestBase {

    @Test
    public void buyCoinsUnpaidKeepsBalancePaidAddsCoins() throws Exception {
        // The Coins tab shows the balance and the packs; the Me tab's coin button opens them on their own screen.
        HomeActivity home = (HomeActivity) home();
        home.setTab(2);
        waitTimed(() -> texts(home).contains("¥6") && texts(home).contains("500"));
        Activity buy = fromMe(home, R.id.bx);
        assertEquals(BuyActivity.class, buy.getClass());
        RecyclerView packs = buy.findViewById(R.id.y9);
        waitTimed(() -> packs.getChildCount() > 0 && "500".equals(text(buy, R.id.aa4)));
        show(buy);
        assertTrue(usable(buy.findViewById(R.id.i1)) && usable(buy.findViewById(R.id.l3)));
        // Each pack a row of its own with its price, the first-charge offer a card below them.
        RecyclerView offers = buy.findViewById(R.id.y_);
        assertUsable(packs.getChildAt(0).findViewById(R.id.a8p), packs.getChildAt(1).findViewById(R.id.a8p),
                packs.getChildAt(2).findViewById(R.id.a8p), offers.getChildAt(0).findViewById(R.id.ac0));
        packs.getChildAt(0).performClick();
        DialogFragment pay = dialog(buy, "pay");
        // The pack's price, the coupon choice and both ways to pay, with their words.
        assertTrue(texts(show(pay.getDialog()).getWindow().getDecorView()).containsAll(Arrays.asList("6 yuan", "Coupon: ", "WeChat Pay", "Alipay")));
        assertTrue(usable(pay.getDialog().findViewById(R.id.y0)) && usable(pay.getDialog().findViewById(R.id.wc)) && usable(pay.getDialog().findViewById(R.id.q5)));
        payAli(pay, false);
        waitTimed(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500", text(buy, R.id.aa4));
        assertEquals(500, GameServer.balanceOf(USER));

        payAli(pay, true);
        waitTimed(() -> "560".equals(text(buy, R.id.aa4)));
        assertEquals(560, GameServer.balanceOf(USER));

        // WeChat answers through the app's entry activity; only an answer that says paid has the order checked.
        packs.getChildAt(0).performClick();
        String no = pay(dialog(buy, "pay").getDialog().findViewById(R.id.y0), false);
        assertTrue(GameServer.markOrderPaid(no));
        assertTrue(wxAnswer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        Thread.sleep(1000);
        idle();
        assertEquals("560", text(buy, R.id.aa4));
        wxAnswer(BaseResp.ErrCode.ERR_OK);
        waitTimed(() -> "620".equals(text(buy, R.id.aa4)));

        buy.findViewById(R.id.l2).performClick();
        Activity bills = next(buy);
        assertEquals(BillsActivity.class, bills.getClass());
        waitTimed(() -> texts(bills).contains("+60金币"));
    }
}

/** Shared steps of the coin, VIP, coupon, card, sign and task tests: the user, the Me tab, paying. */
abstract class ShopTestBase extends AppTest {
    static final String USER = "10001";

    /** Opens the Me tab and taps one of its buttons; returns the screen it opens. */
    Activity fromMe(int button) throws Exception {
        return fromMe((HomeActivity) home(), button);
    }

    Activity fromMe(HomeActivity home, int button) throws Exception {
        home.setTab(4); // the Me tab (the tab bar's tap)
        waitTimed(() -> home.findViewById(button) != null && home.findViewById(button).isShown());
        home.findViewById(button).performClick();
        return next(home);
    }

    /**
     * The screen an activity starts, shown as on a device, where its first frame is drawn before
     * the server's first answer comes back (the stand-in answers within the same instant of the
     * host's clock otherwise).
     */
    Activity next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Activity a;
        synchronized (GameServer.class) {
            a = start(next[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return show(a);
    }

    DialogFragment dialog(Activity a, String tag) throws InterruptedException {
        DialogFragment[] d = new DialogFragment[1];
        waitTimed(() -> (d[0] = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)) != null
                && d[0].getDialog() != null && d[0].getDialog().isShowing());
        return d[0];
    }

    /**
     * Taps the view that pays with Alipay. When paid, the provider marks the order paid on the server
     * before its SDK answers 9000 (the main looper does not run until the order exists, so the
     * app's SDK result waits); otherwise the stand-in SDK answers unpaid. Returns the trade number.
     */
    String pay(View button, boolean paid) throws Exception {
        Set<String> before = new HashSet<>(GameServer.orders().keySet());
        if (paid) PayTask.setNextResult("9000");
        Thread.sleep(600); // the user takes a moment (the app drops taps within 500 ms)
        button.performClick();
        long end = System.currentTimeMillis() + 10000;
        while (GameServer.orders().size() == before.size() && System.currentTimeMillis() < end) Thread.sleep(20);
        Set<String> made = new HashSet<>(GameServer.orders().keySet());
        made.removeAll(before);
        assertEquals(1, made.size());
        String no = made.iterator().next();
        if (paid) assertTrue(GameServer.markOrderPaid(no));
        return no;
    }

    String payAli(DialogFragment payDialog, boolean paid) throws Exception {
        return pay(payDialog.getDialog().findViewById(R.id.wc), paid);
    }

    /** WeChat handing its pay answer to the app's entry activity, as its SDK checks it. */
    Activity wxAnswer(int errCode) throws Exception {
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        return start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm")));
    }
}
