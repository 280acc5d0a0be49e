package com.talrera;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.leyi.humeng.R;
import com.talrera.module.coin.buycoin.BillsActivity;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@org.robolectric.annotation.Config(shadows = de.greenrobot.event.ShadowEventBus.class, instrumentedPackages = "de.greenrobot.event")
public class BuyCoinTest extends AppTest {

    Activity home() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        loginAs("13800000001");
        Activity home = follow(launch());
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Pays with Alipay in the open pay dialog; when paid, the provider marks the order paid before the SDK answers. */
    String payAli(DialogFragment dialog, boolean paid) throws Exception {
        Set<String> before = new HashSet<>(GameServer.orders().keySet());
        if (paid) PayTask.setNextResult("9000");
        dialog.getDialog().findViewById(R.id.wc).performClick();
        // The main looper is not run until the order exists, so the SDK's answer waits for it.
        long end = System.currentTimeMillis() + 10000;
        while (GameServer.orders().size() == before.size() && System.currentTimeMillis() < end) Thread.sleep(20);
        Set<String> made = new HashSet<>(GameServer.orders().keySet());
        made.removeAll(before);
        assertEquals(1, made.size());
        String no = made.iterator().next();
        if (paid) assertTrue(GameServer.markOrderPaid(no));
        return no;
    }

    @Test
    public void buyCoinsUnpaidKeepsBalancePaidAddsCoins() throws Exception {
        Activity home = home();
        Activity buy = show(start(new Intent(home, BuyActivity.class)));
        RecyclerView packs = buy.findViewById(R.id.y9);
        waitFor(() -> packs.getChildCount() > 0 && "500".equals(text(buy, R.id.aa4)));
        packs.getChildAt(0).performClick();
        idle();
        DialogFragment pay = (DialogFragment) ((FragmentActivity) buy).getSupportFragmentManager().findFragmentByTag("pay");
        assertTrue(pay.getDialog().isShowing());
        payAli(pay, false);
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        show(buy);
        assertEquals("500", text(buy, R.id.aa4));
        assertEquals(500, GameServer.balanceOf("10001"));

        payAli(pay, true);
        waitFor(() -> "560".equals(text(buy, R.id.aa4)));
        show(buy);
        assertEquals(560, GameServer.balanceOf("10001"));

        buy.findViewById(R.id.l2).performClick();
        Activity bills = follow(buy);
        assertEquals(BillsActivity.class, bills.getClass());
        RecyclerView rows = bills.findViewById(R.id.v_);
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(40); }
        System.out.println("ROWS " + rows.getAdapter().getItemCount() + " " + rows.getChildCount() + " " + rows.getHeight() + " " + rows.isShown());
        for (android.view.View v = rows; v != null && v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) System.out.println("CHAIN " + v + " h=" + v.getHeight() + " req=" + v.isLayoutRequested() + " vis=" + v.getVisibility());
        android.view.ViewGroup tb = bills.findViewById(R.id.a2d);
        for (int i = 0; i < tb.getChildCount(); i++) System.out.println("TB " + tb.getChildAt(i) + " h=" + tb.getChildAt(i).getHeight()+ " mh=" + tb.getChildAt(i).getMeasuredHeight());
        android.view.ViewGroup root = (android.view.ViewGroup) tb.getParent(); for (int i = 0; i < root.getChildCount(); i++) System.out.println("ROOT " + root.getChildAt(i));
        System.out.println("TBH " + tb.getTop() + "-" + tb.getBottom() + " pad=" + tb.getPaddingTop() + " " + tb.getPaddingBottom() + " parent=" + tb.getParent());
        System.out.println("TB " + tb.getLayoutParams().height + " min=" + tb.getMinimumHeight() + " bg=" + tb.getBackground() + " " + (tb.getBackground()==null?0:tb.getBackground().getMinimumHeight()));
        waitFor(() -> rows.getChildCount() > 0);
        show(bills);
    }
}
