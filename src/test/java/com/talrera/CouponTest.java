package com.talrera;

import static org.junit.Assert.*;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;

/** J12: the coupon tabs, and a coupon chosen at checkout used up by a paid order. */
public class CouponTest extends ShopTestBase {

    @Test
    public void couponTabsListByStateAndCheckoutUsesOne() throws Exception {
        Activity coupons = fromMe(R.id.c1);
        assertEquals(CouponActivity.class, coupons.getClass());
        waitTimed(() -> texts(coupons).contains("可使用 (2)") && texts(coupons).contains("已失效 (1)"));
        ScrollIndicatorView tabs = coupons.findViewById(R.id.zd);
        waitTimed(() -> texts(coupons).contains("充值满100减15"));
        tabs.getItemView(1).performClick();
        waitTimed(() -> texts(coupons).contains("已使用") && texts(coupons).contains("充值满30减5"));
        tabs.getItemView(2).performClick();
        waitTimed(() -> texts(coupons).contains("免邮券") && texts(coupons).contains("已失效"));
        tabs.getItemView(0).performClick();
        show(coupons);

        // A usable charge coupon leads to the coin packs; the ¥30 pack takes it at checkout.
        RecyclerView list = coupons.findViewById(R.id.y4);
        list.getChildAt(0).findViewById(R.id.rd).performClick();
        Activity buy = next(coupons);
        assertEquals(BuyActivity.class, buy.getClass());
        RecyclerView packs = buy.findViewById(R.id.y9);
        waitTimed(() -> packs.getChildCount() > 1);
        packs.getChildAt(1).performClick();
        DialogFragment pay = dialog(buy, "pay");
        payAli(pay, true);
        waitTimed(() -> "835".equals(text(buy, R.id.aa4)));
        assertEquals(835, GameServer.balanceOf(USER));
    }
}
