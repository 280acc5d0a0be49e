/*
 * Butter Knife binding for CouponActivity: the constructor looks up the title bar, indicator and
 * pager by id in the source view and stores them on the activity, and unbind clears those fields.
 */
package com.talrera.module.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CouponActivity_ViewBinding implements Unbinder {
	private CouponActivity target;

	@UiThread
	public CouponActivity_ViewBinding(CouponActivity target, View source) {
		this.target = target;

		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'mTitleBar'", NewTitleBar.class);
		target.mIndicator = Utils.findRequiredViewAsType(source, R.id.zd, "field 'mIndicator'", ScrollIndicatorView.class);
		target.mVp = Utils.findRequiredViewAsType(source, R.id.ad0, "field 'mVp'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CouponActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mIndicator = null;
		target.mVp = null;
	}
}
