package com.talrera;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.leyi.humeng.R;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.main.HomeActivity;

import org.junit.Test;

@org.robolectric.annotation.Config(shadows = de.greenrobot.event.ShadowEventBus.class, instrumentedPackages = "de.greenrobot.event")
public class CouponTest extends AppTest {

    @Test
    public void couponTabs() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        loginAs("13800000001");
        Activity home = follow(launch());
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(40); }
        System.out.println("HOMEDIALOG " + ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments());
        Activity a = start(new Intent(home, CouponActivity.class));
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(40); }
        show(a);
        androidx.viewpager.widget.ViewPager vp = a.findViewById(R.id.ad0);
        vp.setCurrentItem(1);
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(40); }
        show(a);
        vp.setCurrentItem(2);
        for (int i = 0; i < 50; i++) { idle(); Thread.sleep(40); }
        show(a);
    }
}
