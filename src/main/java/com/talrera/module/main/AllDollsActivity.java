/*
 * Shows doll categories as tabs over a ViewPager, with one MainWawaFragment per category. initUi
 * wires the indicator, pager and pull-to-refresh, then asks the presenter for categories.
 * showWaWaType receives them, rebuilds the category list and fragment array, refreshes the visible
 * page and caches the list as JSON in the background. The static isRefresh flag blocks overlapping
 * requests and is shared by every instance, and switching tabs makes the newly selected fragment
 * refresh itself.
 */
package com.talrera.module.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.MainBaseDolls;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.ACache;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.RecyclerIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class AllDollsActivity extends BaseActivity<DollTypeContract.DollTypeApi, DollTypePresenter>
        implements View.OnClickListener, DollTypeContract.DollTypeView, IndicatorViewPager.OnIndicatorPageChangeListener {

    @BindView(R.id.a2d)
    TitleBar titleBar;

    @BindView(R.id.zc)
    RecyclerIndicatorView indicator;

    @BindView(R.id.acy)
    ViewPager vp;

    @BindView(R.id.a1b)
    SmartRefreshLayout swipeRefreshLayout;

    private DollTypePagerAdapter pagerAdapter;

    private IndicatorViewPager indicatorHelper;

    /**
     * Backing list for both the tabs and the pages. setDollTypes clears and refills it in place,
     * so the adapter always reads the current list.
     */
    private List<DollTypeItemInfo> dollTypes = new ArrayList<>();
    /**
     * Set before a category request and cleared when showWaWaType handles the response while views
     * are bound. While it is set, refreshDollTypes ignores calls, and because it is static every
     * instance shares it.
     */
    public static boolean isRefresh;

    /**
     * Filled per position on demand by getFragmentForPage; reallocated only when the category
     * count changes.
     */
    private MainWawaFragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    protected void initUi() {
        titleBar.setTitle("所有娃娃");
        titleBar.setLeftClickListener(this);
        initViews();
        refreshDollTypes();
    }

    private void initViews() {
        pagerAdapter = new DollTypePagerAdapter(getSupportFragmentManager());
        // indicator单独设置
        indicator.setScrollBar(new ColorBar(App.mContext, ResourcesCompat.getColor(getResources(), R.color.dc, null), 5));
        indicator.setOnTransitionListener(new DollTypeTitleAdapter()
                .setColor(Color.parseColor("#303030"), Color.parseColor("#666666"))
                .setSize(12.0F, 12.0F));
        // 设置viewPager
        vp.setOffscreenPageLimit(2);

        // Links the tab strip and the pager so they page together, and reports tab changes to
        // onIndicatorPageChange.
        indicatorHelper = new IndicatorViewPager(indicator, vp);
        indicatorHelper.setAdapter(pagerAdapter);
        indicatorHelper.setOnIndicatorPageChangeListener(this);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshDollTypes();
            }
        });
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        // Posted to the pager's message queue, so the newly current fragment refreshes after this
        // callback returns. false marks a tab-switch refresh, unlike the true used after reloading
        // categories.
        vp.post(new Runnable() {
            @Override
            public void run() {
                ((MainWawaFragment) pagerAdapter.getFragmentForPage(currentItem)).refresh(false);
            }
        });
    }

    /**
     * Drops the call while a request is in flight, for example a pull-to-refresh during the first
     * load.
     */
    private void refreshDollTypes() {
        try {
            if (isRefresh) return;
            isRefresh = true;
            presenter.loadDollTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void showWaWaData(BaseEntity<MainBaseDolls> data, int what) {

    }

    @Override
    public void showWaWaType(BaseEntity<DollTypeInfo> data, int what) {
        // Returns early once views are unbound, before the refresh animation is finished.
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.finishRefresh();
        if (data != null) {
            // Only code 200 updates the tabs; any other code shows the server message as a toast.
            if (data.code == 200) {
                DollTypeInfo dollTypeInfo = data.data;
                if (dollTypeInfo != null) {
                    final List<DollTypeItemInfo> dollTypes = dollTypeInfo.getDollTypes();
                    setDollTypes(dollTypes);
                    // isRefresh is cleared only at the end of this method, so after a successful
                    // load with categories the current page's fragment is normally refreshed with
                    // true.
                    if (isRefresh && !this.dollTypes.isEmpty()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainWawaFragment) pagerAdapter.getFragmentForPage(vp.getCurrentItem())).refresh(true);
                            }
                        });
                    }
                    // Caches the category list as JSON under main_wawa_type on a background
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ACache.get(App.mContext).put("main_wawa_type", JSON.toJSONString(dollTypes));
                        }
                    }).start();
                }
            } else {
                ToastUtil.showToast(App.mContext, data.msg);
            }
            isRefresh = false;
        } else {
            isRefresh = false;
        }
    }

    /**
     * The list is replaced in place, and fragments are dropped only when the count changes. Going
     * from 5 to 6 categories discards every cached fragment, while going from 5 to 5 keeps them
     * even if the categories differ.
     */
    private void setDollTypes(List<DollTypeItemInfo> dollTypes) {
        this.dollTypes.clear();
        this.dollTypes.addAll(dollTypes);
        if (fragments == null || fragments.length != this.dollTypes.size()) {
            fragments = new MainWawaFragment[this.dollTypes.size()];
        }
        indicatorHelper.getAdapter().notifyDataSetChanged();
    }

    private class DollTypePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public DollTypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return dollTypes.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the given tab view when there is one; position modulo size keeps the index
            // within the list.
            if (convertView == null) {
                convertView = LayoutInflater.from(App.mContext).inflate(R.layout.jz, container, false);
            }
            ImageView ivIcon = convertView.findViewById(R.id.icon);
            if (!TextUtils.isEmpty(dollTypes.get(position % dollTypes.size()).getTypeIcon())) {
                ivIcon.setVisibility(View.VISIBLE);
                ImageUtil.loadImg(ivIcon, dollTypes.get(position % dollTypes.size()).getTypeIcon());
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            TextView textView = convertView.findViewById(R.id.text);
            textView.setText(dollTypes.get(position % dollTypes.size()).getTypeName());
            int padding = ALDisplayMetricsManager.dip2px(App.mContext, 10);
            convertView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Creates each page's fragment on first request and returns the same instance
            // afterwards.
            if (fragments[position] == null) {
                fragments[position] = MainWawaFragment.newInstance(dollTypes.get(position));
            }
            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so the pager rebinds every page on
            // notifyDataSetChanged.
            return -2;
        }
    }

    public static class DollTypeTitleAdapter extends OnTransitionTextListener {

        @Override
        public TextView getTextView(View tabView, int index) {
            // Gives the transition listener the text view inside each tab to color and size.
            return tabView.findViewById(R.id.text);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllDollsActivity.class));
    }
}
