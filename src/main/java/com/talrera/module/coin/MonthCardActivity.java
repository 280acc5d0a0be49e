/*
 * Hosts two card tabs, titled from TabPagerAdapter.titles, in a ViewPager whose pages are
 * MonthCardFragment instances, with a MagicIndicator strip kept in step through ViewPagerHelper.
 * start passes the first tab to show in the "index" extra, which initUi reads. Before starting a
 * payment, the page fragments write payFrom. When an order event arrives they read it back and
 * call showPayDialog, which keeps at most one reward dialog open until it is dismissed.
 */
package com.talrera.module.coin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.view.ColorTitleView;
import com.talrera.view.LineIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 月卡
 *
 * @ClassName: MonthCardActivity
 *
 */
public class MonthCardActivity extends BaseActivity {


    @BindView(R.id.jw)
    MagicIndicator indicator;
    @BindView(R.id.acr)
    ViewPager viewPager;

    @BindView(R.id.cu)
    ImageView bnTips;

    private TabPagerAdapter pagerAdapter;
    /**
     * Only 1 changes the first page. 0, which is the default when the extra is absent, or any
     * other value leaves the first tab selected.
     */
    private int startIndex;

    /**
     * Holds the goodsType of the tab that last opened the payment chooser, so only that tab reacts
     * to the later order event.
     */
    protected String payFrom = "";

    public static void start(Context context, int startIndex) {
        Intent intent = new Intent(context, MonthCardActivity.class);
        intent.putExtra("index", startIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    protected void initUi() {

        startIndex = getIntent().getIntExtra("index", 0);

        // Created before setupIndicator, because the navigator's callbacks read pagerAdapter's
        // titles.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        setupIndicator();

        if (startIndex == 1) {
            // Selected after ViewPagerHelper.bind, so the indicator follows the page change.
            viewPager.setCurrentItem(1);
        }
    }

    private void setupIndicator() {

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the same titles array as the pager, so the strip and
                // the pages always have the same length.
                return pagerAdapter.titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator linePagerIndicator = new LineIndicator(context);
                // Offset and line height are given in dp and converted to pixels for the current
                // density.
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 4));
                linePagerIndicator.setColors(0xFFF34E4A);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setRoundRadius(2f);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTitleView colorTransitionPagerTitleView = new ColorTitleView(context);
                colorTransitionPagerTitleView.setText(pagerAdapter.getPageTitle(index));
                colorTransitionPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // getDimensionPixelSize already returns pixels, so the unit is PX to avoid scaling
                // the size a second time.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.gt));
                colorTransitionPagerTitleView.setSelectedColor(0xFF262626);
                colorTransitionPagerTitleView.setNormalColor(0xFF444444);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title only moves the pager; the indicator then follows through
                        // the helper binding.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });


        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Keeps created page fragments in a SparseArray by position, so a repeated getItem for the
     * same position returns the same instance instead of a new one.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        String[] titles = new String[]{"月卡", "周卡"};
        SparseArray<Fragment> fragments = new SparseArray<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = fragments.get(position);

            if (fragment == null) {
                // The position doubles as the cardType: 0 for the first title, 1 for the second.
                fragment = MonthCardFragment.newInstance(position);
                fragments.put(position, fragment);
            }


            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to titles.length - 1 throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }


    @OnClick(R.id.cu)
    public void onViewClicked() {
        WebViewActivity.toWebView(this, AppConfig.H5_MONTH_CARD);
    }


    /**
     * Non-null only while a dialog created by showPayDialog is open; the dismiss listener resets
     * it.
     */
    private CustomDialogFragment dialog;

    public void showPayDialog(String awardText) {
        // While a dialog is open, further calls are ignored. Several order events in a row
        // therefore yield one dialog, and the later award texts are dropped.
        if (dialog == null) {
            dialog = CustomDialogFragment.newInstance(false, awardText);
            dialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDialogDismissed(dialog);
                }
            });
            dialog.showAllowingLoss(getSupportFragmentManager(), null);
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {

        // The parameter shadows the field, hence the explicit this. Clearing the field lets the
        // next showPayDialog create a new dialog.
        this.dialog = null;

    }
}
