package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.common.ExpireCouponDialog;
import com.talrera.module.task.TaskHomeActivity;
import com.talrera.bean.MainDolls;
import com.talrera.module.coin.buycoin.BuyCoinFragment;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.MainFragment;
import com.talrera.module.main.WebViewFragment;
import com.talrera.module.myinfo.MyInfoFragment;
import com.talrera.module.rankings.RankingsFragment;
import com.talrera.module.sign.SignActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Home screen of a logged-in account. */
public class HomeTest extends HomeAppTest {

    @Test
    public void homeListsDollsByTypeShowsIconsAndSwitchesTabs() throws Exception {
        HomeActivity home = home();
        ViewPager banners = home.findViewById(R.id.ba);
        waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() >= 2);
        // The "all" list: page one, then the next page by load more.
        waitFor(() -> dolls(home, 0).size() == 12);
        // A doll card: the name under the picture, the prices under the name.
        View card = (View) home.findViewById(R.id.tn).getParent();
        assertTrue(card.findViewById(R.id.a7n).getTop() >= card.findViewById(R.id.tn).getBottom()
                && card.findViewById(R.id.xw).getTop() >= card.findViewById(R.id.a7n).getBottom());
        // The third type tab lists only the dolls of its type.
        ((CommonNavigator) ((MagicIndicator) home.findViewById(R.id.jw)).getNavigator()).getTitleContainer().getChildAt(2).performClick();
        waitFor(() -> ((ViewPager) home.findViewById(R.id.acy)).getCurrentItem() == 2 && dolls(home, 2).size() == 3);
        // The chosen tab is marked, for its background behind the white text.
        android.widget.LinearLayout titles = ((CommonNavigator) ((MagicIndicator) home.findViewById(R.id.jw)).getNavigator()).getTitleContainer();
        assertTrue(titles.getChildAt(2).isSelected() && !titles.getChildAt(0).isSelected());
        List<String> ids = new ArrayList<>();
        for (MainDolls d : dolls(home, 2)) ids.add(d.getDollId());
        assertEquals(java.util.Arrays.asList("5", "6", "7"), ids);
        // A type without dolls shows the empty view.
        ((CommonNavigator) ((MagicIndicator) home.findViewById(R.id.jw)).getNavigator()).getTitleContainer().getChildAt(4).performClick();
        waitFor(() -> adapter(home, 4) != null && adapter(home, 4).getData().isEmpty() && adapter(home, 4).getItemCount() == 1);
        // The app bar leaves the doll grid on screen.
        android.graphics.Rect grid = new android.graphics.Rect();
        assertTrue(home.findViewById(R.id.acy).getGlobalVisibleRect(grid) && grid.height() > home.getWindow().getDecorView().getHeight() / 4);
        // The catch marquee.
        assertTrue(texts(home.findViewById(R.id.ab2)).toString().contains("小熊抱抱"));
        // The shortcut icons are the server's; the first opens its screen.
        RecyclerView icons = home.findViewById(R.id.y8);
        waitFor(() -> texts(icons).contains("签到"));
        View icon = icons.getChildAt(0).findViewById(R.id.l7);
        assertTrue(usable(icon) && icons.getChildAt(0).findViewById(R.id.a3p).getTop() >= icon.getBottom());
        icons.getChildAt(0).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The bottom tabs.
        Class<?>[] tabs = {RankingsFragment.class, BuyCoinFragment.class, WebViewFragment.class, MyInfoFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(home, (i + 1) % 5).performClick();
            idle();
            assertEquals(tabs[i], current(home).getClass());
        }
        show(home);
    }

    @Test
    public void returningUserIsShownTheExpiringCoupon() throws Exception {
        HomeActivity home = home("13800000004");
        ExpireCouponDialog[] popup = new ExpireCouponDialog[1];
        waitTimed(() -> (popup[0] = shown(home.getSupportFragmentManager(), ExpireCouponDialog.class)) != null);
        assertTrue(texts(popup[0].getDialog().getWindow().getDecorView()).toString().contains("充值满50减8"));
    }

    @Test
    public void mallSwitchOffMakesTheFourthTabOpenTasks() throws Exception {
        App.newSwitchInfoBean = new Gson().fromJson("{onSwitch:'1',control:['task']}", App.NewSwitchInfoBean.class);
        try {
            HomeActivity home = home();
            assertEquals(home.getString(R.string.hf), ((TextView) tab(home, 3).findViewById(R.id.title)).getText().toString());
            tab(home, 3).performClick();
            assertEquals(TaskHomeActivity.class.getName(), next(home).getComponent().getClassName());
            assertEquals(MainFragment.class, current(home).getClass());
        } finally {
            App.newSwitchInfoBean = null;
            App.isShowJifenMall = true;
        }
    }
}

/** Starts the app with a saved account and reaches the home screen. */
abstract class HomeAppTest extends AppTest {
    static View tab(HomeActivity home, int index) {
        return ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(index);
    }

    static Fragment current(HomeActivity home) {
        return ((com.talrera.view.FragmentTabHost) home.findViewById(R.id.a1i)).getCurrentFragment();
    }

    /** The list of a doll-type page of the home screen. */
    @SuppressWarnings("unchecked")
    static BaseQuickAdapter<MainDolls, ?> adapter(HomeActivity home, int page) {
        Fragment f = current(home).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.acy + ":" + page);
        if (f == null || f.getView() == null) return null;
        return (BaseQuickAdapter<MainDolls, ?>) ((RecyclerView) f.getView().findViewById(R.id.ym)).getAdapter();
    }

    static List<MainDolls> dolls(HomeActivity home, int page) {
        BaseQuickAdapter<MainDolls, ?> adapter = adapter(home, page);
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    /** Waits for the next screen the activity starts, without starting it. */
    android.content.Intent next(android.app.Activity from) throws InterruptedException {
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the main looper's clock run on (delayed posts); true, to sit in waitFor conditions. */
    static boolean later(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        return true;
    }

    static void clickItem(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
