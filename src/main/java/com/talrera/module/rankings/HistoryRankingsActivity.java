/*
 * Shows a two-tab history ranking screen: a ViewPager holds the two pages, and a MagicIndicator
 * strip above it shows their titles and an underline. start launches it with a ranking type in the
 * intent, which initUi reads before building the pager adapter, so both pages are created with
 * that type. Taps on a title move the pager, and ViewPagerHelper keeps the strip in step with
 * swipes. The back image finishes the activity.
 */
package com.talrera.module.rankings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.AutoToolbar;
import com.talrera.view.ColorTitleView;
import com.talrera.view.LineIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HistoryRankingsActivity extends BaseActivity {

    @BindView(R.id.b3)
    AutoToolbar auto_titlebar;
    @BindView(R.id.ku)
    ImageView iv_back;
    @BindView(R.id.jw)
    MagicIndicator indicator;
    @BindView(R.id.acr)
    ViewPager viewPager;

    private int currentPage=0;
    /**
     * Both the pager adapter and its fragment cache take their size from this array, and the
     * navigator hard-codes 2 to match its length.
     */
    private String[] titles={"上周排行","往期霸主"};
    private int rankType;

    private HistoryPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.bp;
    }

    public static void start(Context context,int rankType){
        Intent intent=new Intent(context, HistoryRankingsActivity.class);
        // The extra key must match the one read in initUi.
        intent.putExtra("dashenOrbole", rankType);
        context.startActivity(intent);
    }

    @Override
    protected void initUi() {
        // Falls back to the field's current value, 0 on first creation, when the extra is absent.
        rankType = getIntent().getIntExtra("dashenOrbole", rankType);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setStatusBarWordColor(false);
        // Built after rankType is read, because getItem passes rankType to each page when it is
        // first created.
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        initMagicIndicator();
    }

    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Fixed at 2; it must stay equal to titles.length so each title view has a page.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                SimplePagerTitleView colorTitleView = new ColorTitleView(context);
                colorTitleView.setText(pagerAdapter.getPageTitle(position));
                colorTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The size comes from a dimension resource already converted to pixels, hence
                // COMPLEX_UNIT_PX rather than sp.
                colorTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.gt));
                colorTitleView.setSelectedColor(0xff262626);
                colorTitleView.setNormalColor(Color.DKGRAY);
                colorTitleView.setOnClickListener(view -> selectPage(position, view));
                return colorTitleView;
            }

            // Only the position is used; the view argument is ignored.
            private void selectPage(int position, View view) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator lineIndicator = new LineIndicator(context);
                lineIndicator.setColors(0xfff34e4a);
                // Sizes are given in dp and converted to pixels for the current screen density.
                lineIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                lineIndicator.setYOffset(UIUtil.dip2px(context, 4));
                lineIndicator.setRoundRadius(2f);
                return lineIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets page scrolls and selections drive the indicator strip.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onPageChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    public void onPageChanged(){

    }

    private class HistoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * Caches each page so getItem returns the same fragment for a position on repeated calls.
         */
        Fragment[] fragments = new Fragment[titles.length];
        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments[position] != null) {
                return fragments[position];
            }
            // Position 0 shows HistoryRankingsFragment and 1 shows HistoryRankingsTwoFragment; any
            // other position leaves the slot null and returns null.
            if (position == 0) {
                fragments[position] = HistoryRankingsFragment.newInstance(rankType);
            } else if (position == 1) {
                fragments[position] = HistoryRankingsTwoFragment.newInstance(rankType);
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
