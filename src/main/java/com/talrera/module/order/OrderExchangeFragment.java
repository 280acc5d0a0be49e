/*
 * Hosts a tabbed pager of order lists, with a MagicIndicator tab strip kept in step with the
 * ViewPager. onViewCreated builds OrderPagerAdapter from the child fragment manager and the
 * titles, then builds the navigator, whose tab count and labels both come from tabTitles.
 * Selecting a page, by swiping or by tapping a tab, looks up that page's status in statusByPage,
 * stores it as currentStatus and asks the page's fragment to reload. resetToFirstTab does the same
 * for page 0 without moving the pager.
 */
package com.talrera.module.order;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.order.pager.OrderPagerAdapter;
import com.talrera.view.LineIndicator;

import de.greenrobot.event.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 兑换订单列表
 */
public class OrderExchangeFragment extends CompatFragment{

    @BindView(R.id.jw)
    MagicIndicator indyStatus;
    @BindView(R.id.acr)
    ViewPager orderPager;

    private Unbinder unbinder;
    private OrderPagerAdapter pagerAdapter;

    /**
     * The length of this array sets the number of tabs in the navigator, and the same array is
     * passed to the pager adapter.
     */
    private String[] tabTitles = {"", "", "", "", ""};

    /**
     * Maps a page index to a status value and is filled in onCreate from statusArray.
     * SparseIntArray.get returns 0 for an index with no entry.
     */
    private SparseIntArray statusByPage;
    private int pendingTab = 0;
    private int lastTab = 0;
    private int defaultStatus = 4;
    private int currentStatus = 4;


    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs for both swipes and tab taps, because onTabClicked only moves the pager.
            // pagerAdapter is set in onViewCreated before this listener is added.
            currentStatus = statusByPage.get(position);
            //update data
            pagerAdapter.getFragment(position).refreshOnTypeChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The arguments Bundle is left empty, and nothing is read back from it.
     */
    public static OrderExchangeFragment newInstance() {
        Bundle args = new Bundle();
        OrderExchangeFragment fragment = new OrderExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusByPage = new SparseIntArray();
        int[] statusArray = new int[] {};
        for (int i = 0; i < statusArray.length; i++) {
            statusByPage.put(i, statusArray[i]);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so each created view
        // registers the fragment with EventBus once.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.f7, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //设置adapter
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), tabTitles, 1);
        orderPager.setAdapter(pagerAdapter);
        orderPager.addOnPageChangeListener(pageListener);

        initIndicator();
    }

    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView tabView = new ColorTransitionPagerTitleView(context);
                tabView.setText(tabTitles[index]);
                // Tab text size and indicator line width both come from dimension gp, the text
                // size in pixels.
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.gp));
                tabView.setSelectedColor(getResources().getColor(R.color.co));
                tabView.setNormalColor(getResources().getColor(R.color.ay));
                tabView.setOnClickListener(v -> onTabClicked(index, v));
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator indicator = new LineIndicator(context);
                indicator.setColors(getResources().getColor(R.color.dc));
                // The line height is 1.5 dp, converted to pixels for the current screen by
                // UIUtil.dip2px.
                indicator.setLineHeight(UIUtil.dip2px(context, 1.5));
                indicator.setYOffset(0);
                indicator.setLineWidth(getResources().getDimension(R.dimen.gp));
                return indicator;
            }

            private void onTabClicked(int index, View v) {
                orderPager.setCurrentItem(index);
            }
        });
        indyStatus.setNavigator(commonNavigator);
        // ViewPagerHelper.bind passes the pager's scroll and selection events to the indicator, so
        // the highlight follows the page.
        ViewPagerHelper.bind(indyStatus, orderPager);
    }

    /**
     * Needs onViewCreated to have run, since pagerAdapter is null before then. It reloads page 0
     * without changing the selected page.
     */
    public void resetToFirstTab() {
        currentStatus = statusByPage.get(0);
        pagerAdapter.getFragment(0).refreshOnTypeChanged();
    }

    @Override
    public void onEventMainThread(MsgEvent event){
    }

}
