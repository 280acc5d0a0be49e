/*
 * Binds MonthCardFragment's pay button, bottom views, tip texts, list and refresh layout to its
 * fields, and routes pay-button clicks to onViewClicked. unbind clears the fields, removes the
 * listener, and may run only once.
 */
package com.talrera.module.coin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.CusRefreshLayout;

public class MonthCardFragment_ViewBinding implements Unbinder {
  private MonthCardFragment target;

  /**
   * Kept so unbind can still remove the click listener after it has cleared the target's vPay
   * field.
   */
  private View vPayView;

  @UiThread
  public MonthCardFragment_ViewBinding(final MonthCardFragment target, View source) {
    this.target = target;

    target.vBottom = Utils.findRequiredView(source, R.id.abh, "field 'vBottom'");
    View view;
    // vPay is typed View, so no cast check is needed; a missing id still throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.aby, "field 'vPay' and method 'onViewClicked'");
    target.vPay = view;
    vPayView = view;
    // Filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.a95, "field 'tvRmb'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.a_p, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.a_q, "field 'tvTip2'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.y4, "field 'rv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1_, "field 'swipeRefreshLayout'", CusRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBottom = null;
    target.vPay = null;
    target.tvRmb = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.rv = null;
    target.swipeRefreshLayout = null;

    vPayView.setOnClickListener(null);
    vPayView = null;
  }
}
