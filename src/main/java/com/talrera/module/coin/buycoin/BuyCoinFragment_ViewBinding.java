/*
 * Connects BuyCoinFragment's fields to views in its layout and routes clicks to its onViewClicked.
 * The constructor looks up each required view, casting it where a typed field receives it. It
 * gives the four clickable views a debouncing listener that forwards the click. unbind nulls the
 * fields and removes those listeners, and it can run only once, because a second call finds target
 * null and throws.
 */
package com.talrera.module.coin.buycoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.leyi.humeng.R;
import com.talrera.view.ObservableScrollView;

/**
 * Binds the coin purchase screen's views. Its four clicks, R.id.l3 included, which has no field,
 * go to onViewClicked.
 */
public class BuyCoinFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private BuyCoinFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewIvBill;

  private View viewFanhui;

  private View viewIdL3;

  @UiThread
  public BuyCoinFragment_ViewBinding(final BuyCoinFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout, and the quoted
    // description names the field in that error.
    target.mSc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.z3, "field 'mSc'", ObservableScrollView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.l2, "field 'ivBill' and method 'onViewClicked'");
    target.ivBill = butterknife.internal.Utils.castView(view, R.id.l2, "field 'ivBill'", ImageView.class);
    viewIvBill = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalanceValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a3h, "field 'tvBalanceValue'", TextView.class);
    target.llTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rh, "field 'llTitle'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.i1, "field 'fanhui' and method 'onViewClicked'");
    target.fanhui = butterknife.internal.Utils.castView(view, R.id.i1, "field 'fanhui'", ImageView.class);
    viewFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ku, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = butterknife.internal.Utils.castView(view, R.id.ku, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aa4, "field 'tvValue'", TextView.class);
    target.rvBuy = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.y9, "field 'rvBuy'", RecyclerView.class);
    target.rvCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.y_, "field 'rvCard'", RecyclerView.class);
    // This id comes from butterknife.R, not from the app's R like the others.
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    // Found without a cast because no field takes it; it is wired only to the click handler.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.l3, "method 'onViewClicked'");
    viewIdL3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind hit the check above.
    this.target = null;

    target.mSc = null;
    target.ivBill = null;
    target.tvBalanceValue = null;
    target.llTitle = null;
    target.fanhui = null;
    target.iv_back = null;
    target.tvValue = null;
    target.rvBuy = null;
    target.rvCard = null;
    target.title = null;

    // The anonymous listeners capture the fragment, so removing them drops the references from
    // these views back to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBill.setOnClickListener(null);
    viewIvBill = null;
    viewFanhui.setOnClickListener(null);
    viewFanhui = null;
    viewIdL3.setOnClickListener(null);
    viewIdL3 = null;
  }
}
