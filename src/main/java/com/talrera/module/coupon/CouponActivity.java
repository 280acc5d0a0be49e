/*
 * Shows the user's coupons in three tabs (usable, used, expired) on a ViewPager with a scrolling
 * indicator. initUi sets up the title bar, fires the coupon request and allocates one fragment
 * slot per tab. The request's callback builds the tab titles from the returned counts, creates the
 * pager adapter and selects the first page. Every page change, including the initial one, asks
 * that page's CouponFragment to load its coupons by tab index. requestCouponTabNum later rewrites
 * the counts shown in the tab titles.
 */
package com.talrera.module.coupon;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.bean.CouponEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.coupon.fragment.CouponFragment;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.act.ActApi;
import com.talrera.net.NetCallback;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.ToastUtil;
import com.talrera.view.NewTitleBar;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements IndicatorViewPager.OnIndicatorPageChangeListener {

	public static final int DOFRAGMENT = 2001;
	public static final int DONOTFRAGMENT = 2002;
	public static final int INVALIDFRAGMENT = 2003;

	@BindView(R.id.a2d)
	NewTitleBar mTitleBar;
	@BindView(R.id.zd)
	ScrollIndicatorView mIndicator;
	@BindView(R.id.ad0)
	ViewPager mVp;

	private CouponTabAdapter tabAdapter;
	private IndicatorViewPager indicatorHelper;

	private List<String> tabTitles = new ArrayList<>();
	private CouponEntity couponEntity;
	private List<CouponEntity.DataBean.ListBean> coupons = new ArrayList<>();


	private int currentTab;
	private Fragment[] fragments;

	@Override
	protected void initUi() {
		statusBarTint.setStatusBarTintColor(getResources().getColor(R.color.gx));
		setStatusBarWordColor(false);

		mTitleBar.setTitle(R.string.dz);
		mTitleBar.setActionTextColor(ContextCompat.getColor(this, R.color.b5));
		mTitleBar.addAction(new NewTitleBar.TextAction("说明") {
			@Override
			public void performAction(View v) {
				WebViewActivity.toWebView(CouponActivity.this, AppConfig.COUPON_USE_RULES);
			}
		});
		mTitleBar.setBackgroundResource(R.drawable.c4);

		requestCoupons();

		// Placeholder titles; showCouponTabs clears and replaces them once the request succeeds.
		tabTitles.add(getResources().getString(R.string.lr));
		tabTitles.add(getResources().getString(R.string.ls));
		tabTitles.add(getResources().getString(R.string.lq));

		// Sized from the titles, so three slots; getFragmentForPage fills them lazily and then
		// reuses them.
		fragments = new Fragment[tabTitles.size()];
	}

	private void requestCoupons() {
		App.couponRetrofit.create(ActApi.class).getCoupons(App.myAccount.data.sid, "nouse", 1, 10).enqueue
				(new NetCallback<CouponEntity>(new ResultCallback<CouponEntity>() {
					@Override
					public void onResult(CouponEntity result, int err_code) {
						// A null result or any code other than 200 only shows a failure toast,
						// leaving the pager without an adapter.
						if (null == result || result.getCode() != 200) {
							ToastUtil.showToast(CouponActivity.this, "请求失败");
							return;
						}
						couponEntity = result;
						showCouponTabs();
					}
				}));
	}

	private void showCouponTabs() {
		tabTitles.clear();
		int approvalNum = 0; // 可使用
		int rejectNum = 0; // 已失效
		int failNum = 0; // 已使用
		if (couponEntity != null && couponEntity.getData() != null
				) {
			approvalNum = couponEntity.getData().getNouse();
			rejectNum = couponEntity.getData().getExpire();
			failNum = couponEntity.getData().getUsed();
		}
		// Tab order is usable, used, expired, and the page index handed to each fragment follows
		// this order.
		tabTitles.add("可使用 (" + approvalNum + ")");
		tabTitles.add("已使用 (" + failNum + ")");
		tabTitles.add("已失效 (" + rejectNum + ")");

		tabAdapter = new CouponTabAdapter(getSupportFragmentManager());

		mIndicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.TextWidthColorBar(App.mContext
				, mIndicator, ResourcesCompat.getColor(getResources(), R.color.co, null)
				, 5));
		mIndicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(Color.parseColor("#FF4057")
				, Color.parseColor("#262626")).setSize(14.0F, 14.0F));

		// A limit of 2 keeps both neighbours of any page alive, so all three fragments stay
		// created.
		mVp.setOffscreenPageLimit(2);
		indicatorHelper = new IndicatorViewPager(mIndicator, mVp);
		indicatorHelper.setAdapter(tabAdapter);
		indicatorHelper.setOnIndicatorPageChangeListener(this);
		// Called directly so the first tab loads its coupons without waiting for a page change.
		onIndicatorPageChange(0, 0);
	}

	@Override
	public void onIndicatorPageChange(int preposition, int currentposition) {
		this.currentTab = currentposition;
		// Assumes each page fragment is a CouponFragment; any other type would fail this cast.
		CouponFragment familyHistoryFragment = (CouponFragment) tabAdapter.getFragmentForPage(currentposition);
		familyHistoryFragment.initMvp().loadCoupons(currentposition);
	}

	/**
	 * Arguments map to usable, used and expired in that order. Must run after showCouponTabs,
	 * because tabAdapter is created there.
	 */
	public void requestCouponTabNum(int hasnum, int failnum, int invalidnum) {
		tabTitles.clear();
		tabTitles.add("可使用 (" + hasnum + ")");
		tabTitles.add("已使用 (" + failnum + ")");
		tabTitles.add("已失效 (" + invalidnum + ")");
		tabAdapter.getIndicatorAdapter().notifyDataSetChanged();
	}

	private class CouponTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


		public CouponTabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Reuses the tab view when one is given; the inflated layout must be a TextView, since
			// it is cast below.
			if (convertView == null) {
				convertView = LayoutInflater.from(App.mContext).inflate(R.layout.jy, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(tabTitles.get(position));
			int padding = ALDisplayMetricsManager.dip2px(App.mContext, 10f);
			textView.setPadding(padding, 0, padding, 0);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			if (fragments[position] == null) {
				fragments[position] = CouponFragment.newInstance(position);
			}
			return fragments[position];
		}

		/**
		 * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged
		 * and rebuild it.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bk;
	}

}
