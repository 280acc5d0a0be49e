/*
 * Shows a swipeable pager of promotional images in a title-less dialog, built from the ActInfo
 * list that newInstance stores under "showList". onViewCreated gives the GraceViewPager an
 * ActInfoPagerAdapter and a ScalePageTransformer that shrinks off-center pages. setupIndicator
 * ties a circle indicator to the same pager so dots and pages follow each other. Each page sizes
 * its image to a 3:4 ratio after layout and loads it, and a tap passes the item's URL to
 * APPUtils.dealUrl. The close view reports code -1 to the IDialogClickListener.
 */
package com.talrera.module.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lancewu.graceviewpager.GraceViewPager;
import com.leyi.humeng.R;
import com.talrera.bean.ActInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CircleNavigator;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HomeActivityPagerDialog extends ExposedDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.acr)
    GraceViewPager mViewPager;
    @BindView(R.id.ld)
    ImageView ivClose;
    @BindView(R.id.jw)
    MagicIndicator indicator;
    @BindView(R.id.pu)
    LinearLayout ll_bottom;

    private IDialogClickListener listener;
    /**
     * Replaced in onViewCreated by the list from the arguments. The adapter, the dot count and the
     * indicator visibility all read from it.
     */
    private List<ActInfo> showList=new ArrayList<>();
    private ActInfoPagerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.em);//去掉dialog标题栏
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dr, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unchecked cast back to the list that newInstance stored.
        this.showList = (List<ActInfo>) getArguments().getSerializable("showList");
        adapter=new ActInfoPagerAdapter(showList);
        mViewPager.setGraceAdapter(adapter);
        mViewPager.setGracePageTransformer(false, new ScalePageTransformer(adapter));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("HomeActivityPagerDialog", "onPageSelected() called with: position = [" + position + "]");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupIndicator();
        // A single page needs no dots, so the indicator is shown only when there are two or more
        // items.
        if(showList.size()>1){
            indicator.setVisibility(View.VISIBLE);
        }else{
            indicator.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) ll_bottom.getLayoutParams();
        // When App.screen_height exceeds 1920, the bottom row gets a bottom margin of 150 dp,
        // which App.dip2px converts to pixels. Otherwise the layout's own margins stay.
        if(App.screen_height>1920){
            layoutParams.setMargins(0,0,0,App.dip2px(150));
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds one dot per item and colors the selected and unselected dots. A dot tap jumps the
     * pager to that page, and ViewPagerHelper keeps the selected dot in step with scrolling. Must
     * run after showList is assigned, because the dot count comes from it.
     */
    private void setupIndicator() {
        CircleNavigator mCircleNavigator = new CircleNavigator(getActivity());
        mCircleNavigator.setCircleCount(showList.size());
        mCircleNavigator.setNormalCircleColor(getResources().getColor(R.color.cw));
        mCircleNavigator.setSelectedCircleColor(getResources().getColor(R.color.cn));
        mCircleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onCircleClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(mCircleNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }



    /**
     * Only the close view is bound here; page taps are handled by the adapter.
     */
    @OnClick({R.id.ld})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ld:
                if(listener!=null)
                    listener.onDialogClick(-1, HomeActivityPagerDialog.this);
                break;
        }
    }
    public void setDialogClickListener(IDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates R.layout.hd for every item; bindItemView then sizes and loads its image and
     * attaches the tap handler.
     */
    private class ActInfoPagerAdapter extends com.lancewu.graceviewpager.GracePagerAdapter<ActInfo> {

        ActInfoPagerAdapter(@NonNull List<ActInfo> items) {
            super(items);
        }

        @NonNull
        @Override
        protected View instantiateItemView(@NonNull ViewGroup container, ActInfo info, int position) {
            View view = getLayoutInflater().inflate(R.layout.hd, container, false);
            return view;
        }

        @Override
        protected void bindItemView(@NonNull View view, ActInfo info, int position, boolean animate) {
            ImageView imageView=(ImageView) view.findViewById(R.id.ln);
            // Posted so that getMeasuredWidth returns the laid-out width. The width is taken from
            // measurement rather than the layout params, so a measured 720 gives a height of 960.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(info.getImage())&&imageView!=null) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        lp.width=imageView.getMeasuredWidth();
                        lp.height = (int) (lp.width/0.75f);
                        LogUtils.log("--广告弹窗--w-"+lp.width+"--h-"+lp.height);
                        imageView.setLayoutParams(lp);
                        ImageUtil.loadOverShapeImg(imageView, info.getImage());
                    }
                }
            });
            // Each tap opens the item's URL. When AppConfig.ENABLE_DATA_DOT is set, it also
            // records a "box_activity" event with MobclickAgent.
            imageView.setOnClickListener(clickView->{
                openActivity(info, clickView);
            });
        }
        private void openActivity(ActInfo actInfo, View v) {
            String url = actInfo.getUrl();
            APPUtils.dealUrl(getActivity(), url);
            if (AppConfig.ENABLE_DATA_DOT) MobclickAgent.onEvent(getContext(), "box_activity");
        }
    }

    private class ScalePageTransformer extends com.lancewu.graceviewpager.GracePageTransformer {
        ScalePageTransformer(@NonNull com.lancewu.graceviewpager.GracePagerAdapter adapter) {
            super(adapter);
        }
        @Override
        public void transformPageWithCorrectPosition(@NonNull View page, float fractionBetweenStart2Center) {
            // Outside [-1, 1] the page lies fully to one side and stays at the minimum scale of
            // 0.9.
            if (fractionBetweenStart2Center < -1 || fractionBetweenStart2Center > 1) {
                page.setScaleX(0.9f);
                page.setScaleY(0.9f);
            } else {
                // scales from 0.9 at the edges up to 1.0 in the center
                final float scaleFactor = 0.9f + ((1 - 0.9f) * (1 - Math.abs(fractionBetweenStart2Center)));
                // For example, a fraction of 0.5 or -0.5 gives 0.9 + 0.1 × 0.5 = 0.95 on both
                // axes.
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        }
    }
    /**
     * The cast requires the passed list object itself to implement Serializable; otherwise a
     * ClassCastException is thrown here.
     */
    public static HomeActivityPagerDialog newInstance(List<ActInfo> th) {
        Bundle args = new Bundle();
        args.putSerializable("showList", (Serializable) th);
        HomeActivityPagerDialog fragment = new HomeActivityPagerDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
