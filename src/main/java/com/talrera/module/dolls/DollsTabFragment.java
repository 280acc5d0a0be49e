/*
 * Shows a dialog with two swipeable tabs under an indicator bar: one page is DollsDetailsFragment
 * for the doll id and the other is DollsCatchRecordFragment for the room id. The fragment
 * registers with the default EventBus in onCreate and unregisters in onDestroy. While registered,
 * Integer events switch tabs, and each page change posts an UpdateDollDesc event with the new
 * position. Views are bound in onCreateView, so initTabs, run from onViewCreated, can use them.
 */
package com.talrera.module.dolls;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NewExposedDialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leyi.humeng.R;
import com.talrera.bean.EventTypes;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.dolls.dollscatchrecord.DollsCatchRecordFragment;
import com.talrera.module.dolls.dollsdetails.DollsDetailsFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 娃娃详情和抓中记录
 */
public class DollsTabFragment extends NewExposedDialogFragment {

    @BindView(R.id.xf) ConstraintLayout rlRoot;
    @BindView(R.id.a04) FixedIndicatorView sivTabIndicator;
    @BindView(R.id.ad1) ViewPager vpDolls;

    private IndicatorViewPager tabIndicatorPager;
    private LayoutInflater inflater;
    private String[] tabTitles = {"娃娃详情", "抓中记录"};
    private int unselectedColor, selectedColor;
    private List<BaseFragment> fragments;
    private DollsDetailsFragment detailsFragment;
    private DollsCatchRecordFragment catchRecordFragment;
    private String roomId;
    private String dollId;

    /**
     * Both ids must be non-empty for any tab to be created; otherwise the pager gets no pages.
     */
    public static DollsTabFragment newInstance(String dollId, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("dollId", dollId);
        bundle.putString("roomId", roomId);
        DollsTabFragment detailsFragment = new DollsTabFragment();
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
    }

    /**
     * getArguments is read without a null check, so the fragment must be created through
     * newInstance. If either id is empty, fragments stays empty and getCount returns 0.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        Bundle bundle = getArguments();
        dollId = bundle.getString("dollId");
        roomId = bundle.getString("roomId");
        if (!TextUtils.isEmpty(dollId) && !TextUtils.isEmpty(roomId)) {
            detailsFragment = DollsDetailsFragment.newInstance(dollId);
            catchRecordFragment = DollsCatchRecordFragment.newInstance(roomId);
            fragments.add(detailsFragment);
            fragments.add(catchRecordFragment);
        }
        com.shizhefei.view.indicator.slidebar.DrawableBar scrollBar =
                new com.shizhefei.view.indicator.slidebar.DrawableBar(getActivity(), R.drawable.dz);
        scrollBar.setGravity(ScrollBar.Gravity.BOTTOM);
        sivTabIndicator.setScrollBar(scrollBar);
        selectedColor = ContextCompat.getColor(getContext(), R.color.ay);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.dc);
        sivTabIndicator.setOnTransitionListener(new TabTitleProvider().setColor(
                Color.parseColor("#FF4945"),
                Color.parseColor("#262626")));
        // A limit of 2 keeps both pages in memory when switching between them.
        vpDolls.setOffscreenPageLimit(2);
        vpDolls.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Posts on every page selection, including programmatic ones from onEventMainThread,
            // with position 0 or 1.
            @Override
            public void onPageSelected(int position) {
                EventTypes.UpdateDollDesc updateDollDesc = new EventTypes.UpdateDollDesc();
                updateDollDesc.position = position;
                EventBus.getDefault().post(updateDollDesc);
            }
        });
        // The adapter is attached last, after fragments is filled, because its getCount and
        // getFragmentForPage read that list.
        tabIndicatorPager = new IndicatorViewPager(sivTabIndicator, vpDolls);
        inflater = LayoutInflater.from(App.mContext);
        tabIndicatorPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
    }

    /**
     * Tab views and pages are both indexed by position into fragments and tabTitles, which have
     * the same two entries when both ids were given.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private LayoutInflater inflater = LayoutInflater.from(App.mContext);

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jx, container, false);
            }
            TextView textView = convertView.findViewById(R.id.a_u);
            textView.setText(tabTitles[position]);
            View view = convertView.findViewById(R.id.acn);
            // Hides the divider on the last tab: with two tabs, position 1 has none.
            if (position == fragments.size() - 1) view.setVisibility(View.GONE);
            else view.setVisibility(View.VISIBLE);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every page is recreated whenever the data set
            // is reported as changed.
            return -2;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Gives the transition listener each tab's title text view so it can recolor the title between
     * the two colors set in initTabs.
     */
    public static class TabTitleProvider extends com.shizhefei.view.indicator.transition.OnTransitionTextListener {
        @Override
        public TextView getTextView(View convertView, int tabPosition) {
            TextView textView = convertView.findViewById(R.id.a_u);
            return textView;
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ff, container, false);
        // Binding here happens before onViewCreated, so the indicator and pager fields are set
        // when initTabs runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * EventBus calls this on the main thread for each posted Integer while the fragment is
     * registered. 1006 selects tab 1 and 1007 selects tab 0, without scroll animation and only if
     * that tab is not already current. Other values do nothing.
     */
    public void onEventMainThread(Integer event) {
        if (event == 1006) {
            if (tabIndicatorPager.getCurrentItem() != 1) {
                tabIndicatorPager.setCurrentItem(1, false);
            }
        } else if (event == 1007) {
            if (tabIndicatorPager.getCurrentItem() != 0) {
                tabIndicatorPager.setCurrentItem(0, false);
            }
        }
    }
}
