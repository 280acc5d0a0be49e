/*
 * Runs a two-page order screen: a ViewPager whose pages come from TabPagerAdapter, plus a
 * MagicIndicator title strip built in initIndicator and bound to the pager. onCreate builds the
 * adapter before any view exists, and onViewCreated attaches it after ButterKnife has bound the
 * views in onCreateView. Each time the view is created, it clears a per-user count in SPUtils and
 * restores the last saved tab, which onDestroyView writes back from currentTab. pageChangeListener
 * keeps currentTab current, refreshes the page being shown and logs an analytics event. Both
 * preference keys include App.myAccount.data.user_id, so the account must be loaded before the
 * view is created.
 */
package com.talrera.module.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatFragment;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.SPUtils;
import com.talrera.view.AutoToolbar;
import com.umeng.analytics.MobclickAgent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class OrderFragment extends CompatFragment {
    @BindView(R.id.jw)
    MagicIndicator mIndicator;
    @BindView(R.id.a2n)
    AutoToolbar toolbar;
    @BindView(R.id.acr)
    ViewPager mViewPager;

    /**
     * Only onPageSelected writes this field, with 0 or 1. The value restored in onViewCreated goes
     * into a local of the same name, so it does not reach this field.
     */
    private int currentTab;// 当前显示的tab

    /**
     * Created once per fragment instance in onCreate and reused each time the view is recreated.
     * The indicator's title views also read their texts from it directly.
     */
    private TabPagerAdapter pagerAdapter;

    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager so that the page fragments are nested under this
        // fragment's lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fk, container, false);
        // The returned Unbinder comes from OrderFragment_ViewBinding, which fills the three
        // @BindView fields and wires the R.id.ku click.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The indicator reads its titles straight from pagerAdapter, which onCreate has already
        // made, so it can be built before the pager gets its adapter.
        initIndicator();

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);

        // Resets this user's stored order count to 0 every time the order view opens.
        SPUtils.put(App.mContext, "my_info_order_count_" + App.myAccount.data.user_id, 0);

        // 恢复上次保存的tab
        int currentTab = (Integer) SPUtils.get(App.mContext, "history_order_save_" + App.myAccount.data.user_id, 0);
        // Only tabs 0 and 1 exist, so a saved value above 1 falls back to the first tab; for
        // example, a saved 3 becomes 0.
        if (currentTab > 1) {
            currentTab = 0;
        }

        // 等ViewPager布局完成后再切换tab
        final int finalCurrentTab = currentTab;
        // The lambda can only capture an effectively final variable, so the reassigned local is
        // first copied to finalCurrentTab.
        mViewPager.post(() -> selectPage(finalCurrentTab));
    }

    private void selectPage(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Two titles, matching the two pages that TabPagerAdapter reports.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so the selected tab shows only through
                // ScaledTitleView's size and bold changes.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Both states use the same color R.color.ay, so selection changes only the size
                // (17 to 18) and the typeface.
                ScaledTitleView titleView = new ScaledTitleView(context);
                titleView.setText(pagerAdapter.getPageTitle(index));
                titleView.setmNormalSize(17);
                titleView.setmSelectedSize(18);
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.ay));
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.ay));
                // A click only moves the pager. ViewPagerHelper.bind then carries the change back
                // to the indicator.
                titleView.setOnClickListener(view -> onTitleClick(index, view));
                return titleView;
            }

            private void onTitleClick(int position, View titleView) {
                mViewPager.setCurrentItem(position);
            }
        });

        mIndicator.setNavigator(commonNavigator);

        // A divider is drawn between the two titles only, with 15dp converted to pixels for the
        // current screen.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(ALDisplayMetricsManager.dip2px(getActivity(), 15));
        //noinspection deprecation
        titleContainer.setDividerDrawable(getActivity().getResources().getDrawable(R.drawable.fp));

        // Forwards the pager's scroll and selection callbacks to the indicator, so swiping also
        // updates the titles.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @OnClick({R.id.ku})
    public void onClick(View view) {
        // The listener is wired only to R.id.ku, and this check keeps other ids from closing the
        // screen.
        if (view.getId() == R.id.ku) {
            // Finishes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }
    }

    /**
     * Saves currentTab under the same per-user key that onViewCreated reads, so the next view
     * creation reopens that tab.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 保存当前的tab数
        SPUtils.put(App.mContext, "history_order_save_" + App.myAccount.data.user_id, currentTab);
    }

    /**
     * Caches one fragment per position, so repeated getItem calls for a position return the same
     * object.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"", ""};
        Fragment[] fragments;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // Sized from titles, so two slots, both null until getItem first fills them.
            fragments = new Fragment[titles.length];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position other than 0 gets the second title.
            return position == 0 ? titles[0] : titles[1];
        }

        @Override
        public Fragment getItem(int position) {
            // Because of this cache, onPageSelected, which calls getItem itself, receives the
            // instance created here instead of a new one.
            if (fragments[position] != null) {
                return fragments[position];
            }

            if (position == 0) {
                // Position 0 is the grab-order list and every other position is the exchange-order
                // list.
                fragments[position] = OrderGrabFragment.newInstance();
            } else {
                fragments[position] = OrderExchangeFragment.newInstance();
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Goes through getItem, so it creates the page fragment if the adapter has not done so
            // yet.
            Fragment fragment = pagerAdapter.getItem(position);

            // The tab index is derived from the fragment's type, not from position. The matching
            // child is then reset or refreshed.
            if (fragment instanceof OrderExchangeFragment) {
                // 显示的是第二个tab 兑换订单界面
                currentTab = 1;
                ((OrderExchangeFragment) fragment).resetToFirstTab();

                // Analytics event for opening the exchange tab. The grab tab below logs
                // "order_catch".
                MobclickAgent.onEvent(getContext(), "order_exchange");

            } else if (fragment instanceof OrderGrabFragment) {
                // 第一个tab 抓取订单界面
                currentTab = 0;
                ((OrderGrabFragment) fragment).refreshFirstPage();

                MobclickAgent.onEvent(getContext(), "order_catch");

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
