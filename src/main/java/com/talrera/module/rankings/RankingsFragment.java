/*
 * Top-level rankings screen: a two-tab pager of RankChildFragment lists with a title indicator
 * above it. onCreate builds the pager adapter, and onViewCreated sets up the indicator before
 * attaching that adapter to the ViewPager. ViewPagerHelper then keeps the indicator and the pager
 * in step. The rules and history buttons act on whichever tab is current. Once the pager is
 * attached, a headwear request decides whether HeadwearDialog is shown.
 */
package com.talrera.module.rankings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.HeadwearEntity;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.CompatFragment;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingsFragment extends CompatFragment {

  @BindView(R.id.jw)
  MagicIndicator indicator;
  @BindView(R.id.acr)
  ViewPager viewPager;

  private TabPagerAdapter pagerAdapter;

  public static RankingsFragment newInstance() {
    Bundle args = new Bundle();
    RankingsFragment fragment = new RankingsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built in onCreate rather than with the view, so it outlives view recreation and is ready
    // when setupIndicator asks it for titles; the child manager makes the pages belong to this
    // fragment.
    pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
  }

  Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fl, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupIndicator();
    viewPager.setAdapter(pagerAdapter);
    onPagerReady();
  }

  private void setupIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(getContext());

    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Two tabs, matching the two titles in TabPagerAdapter.
        return 2;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // A red line under the selected title, 2dp high with a 4dp vertical offset and rounded
        // ends.
        LineIndicator indicator = new LineIndicator(context);
        indicator.setColors(0xFFF34E4A);
        indicator.setLineHeight(UIUtil.dip2px(context, 2.0D));
        indicator.setYOffset(UIUtil.dip2px(context, 4.0D));
        indicator.setRoundRadius(2.0f);
        return indicator;
      }

      @Override
      public IPagerTitleView getTitleView(final Context context, final int index) {
        ColorTitleView commonPagerTitleView = new ColorTitleView(context);
        commonPagerTitleView.setText(pagerAdapter.getPageTitle(index));
        commonPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.gt));
        commonPagerTitleView.setSelectedColor(0xFF262626);
        commonPagerTitleView.setNormalColor(0xFF444444);
        // Tapping a title moves the pager to that tab, and the indicator follows through the
        // ViewPagerHelper binding.
        commonPagerTitleView.setOnClickListener(v -> selectPage(index, v));
        return commonPagerTitleView;
      }

      private void selectPage(int index, View v) {
        viewPager.setCurrentItem(index);
      }

    });
    indicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(indicator, viewPager);
  }

  @OnClick({R.id.cu, R.id.c7})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.c7: //排行榜历史
        // History is opened with the current tab index, 0 or 1.
        HistoryRankingsActivity.start(getContext(), viewPager.getCurrentItem());
        break;
      case R.id.cu:
        // Tab 0 opens one rules page in a web view and tab 1 opens the other.
        if (viewPager.getCurrentItem() == 0) {
          WebViewActivity.toWebView(getActivity(), AppConfig.RANK_GAOSHOU_RULES);
        } else {
          WebViewActivity.toWebView(getActivity(), AppConfig.RANK_BOLE_RULES);
        }
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the bound views and detaches the click listeners. unbinder is cleared so a
    // repeated onDestroyView does not unbind twice, which would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // When shown again, only tab 0 is refreshed. getItem(0) creates that page if needed, and null is
    // accepted because onRefresh ignores its argument.
    if (!hidden) {
      ((RankChildFragment) pagerAdapter.getItem(0)).onRefresh(null);
    }
  }

  private void onPagerReady() {
    // A headwear won in the rankings is offered in HeadwearDialog, which takes it and shares it.
    getApi().reqHeadwearWindowData(Account.curSid(), 0).enqueue(new Callback<BaseEntity<HeadwearEntity>>() {
      @Override
      public void onResponse(Call<BaseEntity<HeadwearEntity>> call, Response<BaseEntity<HeadwearEntity>> response) {
        // The dialog is shown only if the fragment is still added, the body has code 200 and the
        // data is non-null.
        if (isAdded() && response.body() != null && response.body().code == 200 && response.body().data != null) {
          new HeadwearDialog().show(getChildFragmentManager(), "headwear");
        }
      }

      @Override
      public void onFailure(Call<BaseEntity<HeadwearEntity>> call, Throwable t) {
      }
    });
  }

  /**
   * Caches each page in fragments, so getItem(position) returns the instance it created earlier instead
   * of a new one.
   */
  private static class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page titles; their count sets getCount and the size of the cached fragment array.
     */
    String[] titles = {"高手榜", "伯乐榜"};
    Fragment[] fragments = new Fragment[titles.length];

    public TabPagerAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Any position other than 0 gets the second title.
      return position == 0 ? titles[0] : titles[1];
    }

    @Override
    public Fragment getItem(int position) {
      if (fragments[position] != null) {
        return fragments[position];
      }
      // The position becomes RankChildFragment's type argument, so page 0 is the weekly list and
      // page 1 the yearly one.
      fragments[position] = RankChildFragment.newInstance(position);
      return fragments[position];
    }

    @Override
    public int getCount() {
      return titles.length;
    }
  }
}
