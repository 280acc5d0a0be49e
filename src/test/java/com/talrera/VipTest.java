/*
 * Drives the VIP page: its two benefit rows each open their own explanation dialog, and the buy
 * button opens a payment choice. Paying there first unpaid, then paid, must leave VIP closed and
 * then open it. The static helpers has and dialogOf look up dialog fragments by class and are also
 * used by SignTest.
 */
package com.talrera;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.vip.VipActivity;
import com.talrera.module.vip.VipChargeDialog;
import com.talrera.module.vip.VipExpressDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The VIP page, its offers, and VIP bought unpaid then paid. */
public class VipTest extends ShopTestBase {

    @Test
    public void vipShowsOffersUnpaidStaysPaidOpens() throws Exception {
        Activity vip = fromMe(R.id.cv);
        assertEquals(VipActivity.class, vip.getClass());
        RecyclerView powers = vip.findViewById(R.id.y4);
        // The page is ready only when both benefit rows are bound and the price text has arrived
        // from the server.
        waitTimed(() -> powers.getChildCount() == 2 && "¥30/30天".equals(text(vip, R.id.a95)));
        assertUsable(show(vip).findViewById(R.id.a84), vip.findViewById(R.id.aby), powers.getChildAt(0).findViewById(R.id.a5_), powers.getChildAt(1).findViewById(R.id.a5_));
        powers.getChildAt(0).findViewById(R.id.a5_).performClick();
        waitTimed(() -> has(vip, VipChargeDialog.class));
        assertTrue(texts(show(dialogOf(vip, VipChargeDialog.class)).getWindow().getDecorView()).containsAll(Arrays.asList("VIP benefit", "邮寄免运费")));
        powers.getChildAt(1).findViewById(R.id.a5_).performClick();
        waitTimed(() -> has(vip, VipExpressDialog.class));
        assertTrue(texts(show(dialogOf(vip, VipExpressDialog.class)).getWindow().getDecorView()).containsAll(Arrays.asList("VIP benefit", "每局少5币")));

        // The a84 buy button opens the payment choice; rn and pq are its two pay buttons.
        vip.findViewById(R.id.a84).performClick();
        Dialog choice = show(ShadowDialog.getLatestDialog());
        // The price, the product and both ways to pay, with their words.
        assertTrue(texts(choice.getWindow().getDecorView()).containsAll(Arrays.asList("30", "Buy VIP", "WeChat Pay", "Alipay")));
        assertTrue(usable(choice.findViewById(R.id.rn)) && usable(choice.findViewById(R.id.pq)));
        // The unpaid attempt must leave the buy button showing and keep the VIP state view a5p
        // hidden.
        pay(choice.findViewById(R.id.pq), false);
        waitTimed(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(vip.findViewById(R.id.a84).isShown());
        assertFalse(vip.findViewById(R.id.a5p).isShown());

        // Once the payment succeeds, a5p shows and the buy button hides.
        pay(choice.findViewById(R.id.pq), true);
        waitTimed(() -> vip.findViewById(R.id.a5p).isShown());
        assertFalse(vip.findViewById(R.id.a84).isShown());
        show(vip);
    }

    static boolean has(Activity a, Class<?> dialog) {
        // True as soon as any fragment of the given class is in the support fragment manager,
        // whether or not its dialog is showing yet.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().anyMatch(dialog::isInstance);
    }

    static Dialog dialogOf(Activity a, Class<? extends DialogFragment> dialog) {
        // shown() finds the fragment of that class in the manager, and its Dialog is returned so
        // that its views can be searched.
        return shown(((FragmentActivity) a).getSupportFragmentManager(), dialog).getDialog();
    }
}
