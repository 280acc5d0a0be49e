/*
 * Connects LiveRoomBuyPurchaseDialog's annotated fields and click handler to its layout. The
 * constructor looks up each view in source, writes it into the dialog's fields, and routes clicks
 * on the close view and the three pay views to onViewClicked through debouncing listeners. It
 * keeps its own references to those four clickable views so that unbind can detach their listeners
 * after clearing the dialog's fields. The dialog stores the Unbinder that ButterKnife.bind returns
 * and calls unbind in onDestroyView.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class LiveRoomBuyPurchaseDialog_ViewBinding implements Unbinder {
  private LiveRoomBuyPurchaseDialog target;

  private View viewHuawei;

  private View viewAlipay;

  private View viewWxpay;

  private View viewClose;

  @UiThread
  public LiveRoomBuyPurchaseDialog_ViewBinding(final LiveRoomBuyPurchaseDialog target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw IllegalStateException, naming the field or method, when an
    // id is absent from source, so a layout missing any of these ids fails at bind time.
    target.vBg = Utils.findRequiredViewAsType(source, R.id.abb, "field 'vBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.abq, "field 'vHuawei' and method 'onViewClicked'");
    target.vHuawei = view;
    viewHuawei = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous debounced click
    // has been re-enabled on the main thread. A rapid double tap on a pay button therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ab8, "field 'vAlipay' and method 'onViewClicked'");
    target.vAlipay = view;
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac5, "field 'vWxpay' and method 'onViewClicked'");
    target.vWxpay = view;
    viewWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderGenerating = Utils.findRequiredViewAsType(source, R.id.a87, "field 'tvOrderGenerating'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.a4p, "field 'tv_count_down'", TextView.class);
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.ey, "field 'cl_root'", ConstraintLayout.class);
    // The close view has no field in the dialog, only a click route, so viewClose is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.ld, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomBuyPurchaseDialog target = this.target;
    // Clearing target makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.vHuawei = null;
    target.vAlipay = null;
    target.vWxpay = null;
    target.tvOrderGenerating = null;
    target.tv_count_down = null;
    target.cl_root = null;

    // Each listener captures the dialog, so detaching them removes the views' references to it.
    viewHuawei.setOnClickListener(null);
    viewHuawei = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWxpay.setOnClickListener(null);
    viewWxpay = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
