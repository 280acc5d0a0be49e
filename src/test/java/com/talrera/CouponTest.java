package com.talrera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.leyi.humeng.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.stub.server.GameServer;
import com.talrera.util.APPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The coupon tabs, and a coupon chosen at checkout used up by a paid order. */
public class CouponTest extends ShopTestBase {

    @Test
    public void couponTabsListByStateAndCheckoutUsesOne() throws Exception {
        // The counts come back before the screen's first frame (a quick server): the tabs' pages are laid out after them.
        HomeActivity home = home();
        home.setTab(4);
        waitTimed(() -> home.findViewById(R.id.c1) != null && home.findViewById(R.id.c1).isShown());
        home.findViewById(R.id.c1).performClick();
        ActivityController<CouponActivity> opening = Robolectric.buildActivity(CouponActivity.class, shadowOf(home).getNextStartedActivity()).create();
        waitFor(() -> ((ViewPager) opening.get().findViewById(R.id.ad0)).getAdapter() != null);
        Activity coupons = show(opening.start().postCreate(null).resume().visible().get());
        waitTimed(() -> texts(coupons).contains("可使用 (2)") && texts(coupons).contains("已失效 (1)"));
        ScrollIndicatorView tabs = coupons.findViewById(R.id.zd);
        waitTimed(() -> texts(coupons).contains("充值满100减15"));
        tabs.getItemView(1).performClick();
        waitTimed(() -> texts(coupons).contains("已使用") && texts(coupons).contains("充值满30减5"));
        tabs.getItemView(2).performClick();
        waitTimed(() -> texts(coupons).contains("免邮券") && texts(coupons).contains("已失效"));
        tabs.getItemView(0).performClick();
        RecyclerView list = coupons.findViewById(R.id.y4); // the first tab's
        waitTimed(() -> list.isShown() && texts(list).containsAll(Arrays.asList("充值满30减5", "充值满100减15")));
        show(coupons);
        // Each row's use button usable and apart; the title bar below the status bar's tint.
        assertUsable(list.getChildAt(0).findViewById(R.id.a_6), list.getChildAt(1).findViewById(R.id.a_6));
        int[] bar = new int[2];
        coupons.findViewById(R.id.a2d).getLocationOnScreen(bar);
        assertTrue(bar[1] >= APPUtils.getStatusBarHeight());

        // A usable charge coupon leads to the coin packs; the ¥30 pack takes it at checkout, picked from the pay dialog's list.
        list.getChildAt(0).findViewById(R.id.rd).performClick();
        Activity buy = next(coupons);
        assertEquals(BuyActivity.class, buy.getClass());
        RecyclerView packs = buy.findViewById(R.id.y9);
        waitTimed(() -> packs.getChildCount() > 1);
        packs.getChildAt(1).performClick();
        DialogFragment pay = dialog(buy, "pay");
        assertEquals("Recharge 30.0 or more and get 5 coins", pick(pay, 1, "Do not use a coupon"));
        Thread.sleep(600);
        pick(pay, 0, "Recharge 30.0 or more and get 5 coins");
        assertTrue(usable(show(pay.getDialog()).findViewById(R.id.wc)));
        payAli(pay, true);
        waitTimed(() -> "835".equals(text(buy, R.id.aa4)));
        assertEquals(835, GameServer.balanceOf(USER));
    }

    /** Opens the pay dialog's coupon list (the pack's coupon, then no coupon), picks a row and confirms; returns the choice shown before. */
    String pick(DialogFragment pay, int row, String picked) throws Exception {
        TextView choice = pay.getDialog().findViewById(R.id.a4o);
        String before = choice.getText().toString();
        pay.getDialog().findViewById(R.id.q5).performClick();
        RecyclerView rows = pay.getDialog().findViewById(R.id.yd);
        waitTimed(() -> rows.getChildCount() == 2 && usable(rows.getChildAt(1)));
        rows.getChildAt(row).performClick();
        show(pay.getDialog()).findViewById(R.id.a4d).performClick();
        assertEquals(picked, choice.getText().toString());
        return before;
    }
}
