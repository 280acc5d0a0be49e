/*
 * Connects CouponFragment's view fields to views found by id in the inflated layout, and sends
 * clicks on the go-VIP view to the fragment's onClick. unbind nulls those fields, which is what
 * the fragment's checks on mSwipeRefresh and llEmpty pick up once the view is gone.
 */
package com.talrera.module.coupon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener after the fragment's own field has
   * been cleared.
   */
  private View tvGoVipView;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.qa, "field 'llEmpty'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.y4, "field 'mRv'", RecyclerView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.a9z, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a6e, "field 'tvGoVip' and method 'onClick'");
    target.tvGoVip = Utils.castView(view, R.id.a6e, "field 'tvGoVip'", TextView.class);
    tvGoVipView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts VipActivity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.a1a, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind throws, because the target was already released the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.mRv = null;
    target.tvShow = null;
    target.tvGoVip = null;
    target.mSwipeRefresh = null;

    tvGoVipView.setOnClickListener(null);
    tvGoVipView = null;
  }
}
