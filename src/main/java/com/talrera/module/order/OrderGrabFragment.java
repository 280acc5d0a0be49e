/*
 * Shows a five-page order list inside the first tab of OrderFragment. onCreate fills pageTypes,
 * which maps a page position to a type. onViewCreated creates an OrderPagerAdapter over titles and
 * binds an indicator to the pager. Selecting a page, calling refreshFirstPage, or receiving the
 * Integer event 2022 each asks the relevant page fragments to refreshOnTypeChanged, and the first
 * two also update currentType. EventBus registration spans onCreateView to onDestroyView, so
 * events reach the handlers only while the view and pagerAdapter exist.
 */
package com.talrera.module.order;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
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

public class OrderGrabFragment extends CompatFragment {
    @BindView(R.id.jw)
    MagicIndicator indyStatus;
    @BindView(R.id.acr)
    ViewPager orderPager;

    /**
     * Its five entries set the page count for both the adapter and the navigator.
     */
    private String[] titles = new String[]{"", "", "", "", ""};

    private SparseIntArray pageTypes;
    private OrderPagerAdapter pagerAdapter;

    private int currentIndex = 0;
    private int scrollIndex = 0;

    private int initialType = 4;
    /**
     * Overwritten from pageTypes on every page selection and by refreshFirstPage.
     */
    private int currentType = 4;    // 当前页面对应的type

    public static OrderGrabFragment newInstance() {
        Bundle args = new Bundle();
        OrderGrabFragment fragment = new OrderGrabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageTypes = new SparseIntArray();
        // The types array is empty, so the loop adds nothing and pageTypes.get returns
        // SparseIntArray's default 0 for every position.
        int[] types = new int[]{};
        for (int i = 0; i < types.length; i++) {
            pageTypes.put(i, types[i]);
        }
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.f7, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the bound views after EventBus stops delivering events.
        unbinder.unbind();
    }

    /**
     * MsgEvent events are received but ignored here.
     */
    @Override
    public void onEventMainThread(MsgEvent event) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built for each view creation, because it is tied to this view's pager.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), titles, 0);
        orderPager.setAdapter(pagerAdapter);
        orderPager.addOnPageChangeListener(pageChangeListener);

        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the five titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new COrderNavAdapter());

        indyStatus.setNavigator(commonNavigator);

        ViewPagerHelper.bind(indyStatus, orderPager);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Looks up the type for the new page before the page refreshes.
            currentType = pageTypes.get(position);
            pagerAdapter.getFragment(position).refreshOnTypeChanged();

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Non-static so it can reach titles, getResources() and orderPager from the enclosing
     * fragment.
     */
    public class COrderNavAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LineIndicator indicator = new LineIndicator(context);
            indicator.setColors(getResources().getColor(R.color.dc));
            // The underline is 1.5dp high, converted to pixels, sits at the bottom with no offset,
            // and uses dimension R.dimen.gp as its width.
            indicator.setLineHeight(UIUtil.dip2px(context, 1.5));
            indicator.setYOffset(0);
            indicator.setLineWidth(getResources().getDimension(R.dimen.gp));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView titleView =
                    new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
            titleView.setText(titles[index]);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from R.dimen.gp is used as
            // is. This is the same dimension as the underline width.
            titleView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.gp));
            // ColorTransitionPagerTitleView blends between the normal color (ay) and the selected
            // color (co) as the pager scrolls.
            titleView.setSelectedColor(getResources().getColor(R.color.co));
            titleView.setNormalColor(getResources().getColor(R.color.ay));
            titleView.setOnClickListener(view -> onTitleClick(index, view));
            return titleView;
        }

        private void onTitleClick(int position, View titleView) {
            orderPager.setCurrentItem(position);
        }
    }

    /**
     * OrderFragment calls this when its grab tab is selected. It always refreshes page 0,
     * whichever page is currently shown.
     */
    public void refreshFirstPage() {
        currentType = pageTypes.get(0);
        pagerAdapter.getFragment(0).refreshOnTypeChanged();
    }

    /**
     * 收到 2022 事件时刷新所有页面
     */
    public void onEventMainThread(Integer eventType) {
        // The loop bound 5 matches the length of titles, so every page is refreshed.
        if (eventType == 2022) {
            for (int i = 0; i < 5; i++) {
                pagerAdapter.getFragment(i).refreshOnTypeChanged();
            }
        }
    }
}
