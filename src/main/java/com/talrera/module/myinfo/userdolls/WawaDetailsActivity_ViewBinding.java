/*
 * Finds each view of the target activity by id inside source, stores it in the activity's fields,
 * and sends four taps through debounced listeners to target.onClick; unbind reverses all of it.
 * findRequiredView throws at bind time if an id is missing from the layout, and castView throws if
 * the view has another type; the quoted text names the field in that error. The four tapped views
 * are also kept here, so unbind can clear their listeners after it nulls the activity's fields.
 */
package com.talrera.module.myinfo.userdolls;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.leyi.humeng.R;
import com.talrera.view.AutoToolbar;

/**
 * Binds the doll details screen's views. Its four clicks, R.id.a9t included, which has no field,
 * go to onClick.
 */
public class WawaDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private WawaDetailsActivity target;

  /**
   * Each view that got a listener is kept, so unbind can remove that listener again.
   */
  private View viewMLlQuery;

  private View viewMLlSubmit;

  private View viewTvIntegralExchange;

  /**
   * The only reference to this view, because the activity has no field for it.
   */
  private View viewIdA9t;

  /**
   * Runs on the UI thread with the activity and the view tree its layout was inflated into.
   */
  @UiThread
  public WawaDetailsActivity_ViewBinding(final WawaDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that also takes a tap.
    View view;
    target.rlHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wv, "field 'rlHead'", AutoToolbar.class);
    target.mIvWawa = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.os, "field 'mIvWawa'", ImageView.class);
    target.mTvWawaName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aad, "field 'mTvWawaName'", TextView.class);
    target.mTvWawaNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aae, "field 'mTvWawaNo'", TextView.class);
    target.mTvWawaState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aag, "field 'mTvWawaState'", TextView.class);
    target.rlCatchtimeFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wj, "field 'rlCatchtimeFrame'", RelativeLayout.class);
    target.mTvTimeShow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_m, "field 'mTvTimeShow'", TextView.class);
    target.mTvTimeEnd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_l, "field 'mTvTimeEnd'", TextView.class);
    target.mTvGrabTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a6g, "field 'mTvGrabTime'", TextView.class);
    target.tvWawaIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aac, "field 'tvWawaIntegral'", TextView.class);
    // Found as a plain View first, so the same object fills the field and gets the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.a6p, "field 'tvIntegralExchange' and method 'onClick'");
    target.tvIntegralExchange = butterknife.internal.Utils.castView(view, R.id.a6p, "field 'tvIntegralExchange'", TextView.class);
    viewTvIntegralExchange = view;
    // DebouncingOnClickListener drops further taps until the main thread has run its reset, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntegralText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a6q, "field 'tvIntegralText'", TextView.class);
    target.rlScrapDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xg, "field 'rlScrapDesc'", RelativeLayout.class);
    target.tvScrapDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a9e, "field 'tvScrapDesc'", TextView.class);
    target.tvScrapDescText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a9f, "field 'tvScrapDescText'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.qz, "field 'mLlQuery' and method 'onClick'");
    target.mLlQuery = butterknife.internal.Utils.castView(view, R.id.qz, "field 'mLlQuery'", LinearLayout.class);
    viewMLlQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.re, "field 'mLlSubmit' and method 'onClick'");
    // castView requires R.id.re to be a TextView, whatever the field's name suggests.
    target.mLlSubmit = butterknife.internal.Utils.castView(view, R.id.re, "field 'mLlSubmit'", TextView.class);
    viewMLlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View, with no cast.
    target.viewIntegral = butterknife.internal.Utils.findRequiredView(source, R.id.aco, "field 'viewIntegral'");
    target.rlIntegral = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.x0, "field 'rlIntegral'", RelativeLayout.class);
    target.tvSupplement = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_b, "field 'tvSupplement'", TextView.class);
    target.view = butterknife.internal.Utils.findRequiredView(source, R.id.acc, "field 'view'");
    // Only the listener is bound here, since there is no field to fill.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.a9t, "method 'onClick'");
    viewIdA9t = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before anything else, so a second call finds null and throws.
    WawaDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled, so the activity keeps no view after unbinding.
    target.rlHead = null;
    target.mIvWawa = null;
    target.mTvWawaName = null;
    target.mTvWawaNo = null;
    target.mTvWawaState = null;
    target.rlCatchtimeFrame = null;
    target.mTvTimeShow = null;
    target.mTvTimeEnd = null;
    target.mTvGrabTime = null;
    target.tvWawaIntegral = null;
    target.tvIntegralExchange = null;
    target.tvIntegralText = null;
    target.rlScrapDesc = null;
    target.tvScrapDesc = null;
    target.tvScrapDescText = null;
    target.mLlQuery = null;
    target.mLlSubmit = null;
    target.viewIntegral = null;
    target.rlIntegral = null;
    target.tvSupplement = null;
    target.view = null;

    // The anonymous listeners capture the activity, so removing them keeps these views from
    // holding it after unbind.
    viewMLlQuery.setOnClickListener(null);
    viewMLlQuery = null;
    viewMLlSubmit.setOnClickListener(null);
    viewMLlSubmit = null;
    viewTvIntegralExchange.setOnClickListener(null);
    viewTvIntegralExchange = null;
    viewIdA9t.setOnClickListener(null);
    viewIdA9t = null;
  }
}
