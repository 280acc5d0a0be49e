/*
 * Connects SmallBajiDialog's annotated fields and click handler to its layout. The constructor
 * finds each view in source, assigns it to the dialog's fields, and routes clicks on the close
 * view and the three pay views to onViewClicked through debouncing listeners. unbind nulls those
 * fields and detaches the listeners through the references kept here. SmallBajiDialog calls
 * ButterKnife.bind without keeping the returned Unbinder.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class SmallBajiDialog_ViewBinding implements Unbinder {
  private SmallBajiDialog target;

  private View viewClose;

  private View viewHuawei;

  private View viewAlipay;

  private View viewWxpay;

  @UiThread
  public SmallBajiDialog_ViewBinding(final SmallBajiDialog target, View source) {
    this.target = target;

    View view;
    target.vBg = Utils.findRequiredViewAsType(source, R.id.abb, "field 'vBg'", ImageView.class);
    // The close view serves as both a field and a click source. castView throws
    // IllegalStateException if the view with that id is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ld, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ld, "field 'ivClose'", ImageButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abq, "field 'vHuawei' and method 'onViewClicked'");
    target.vHuawei = view;
    viewHuawei = view;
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
    // llTime is bound as a Space, so the layout entry with this id must be a Space or binding
    // throws.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.rf, "field 'llTime'", Space.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.a_k, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.a_6, "field 'tvState'", TextView.class);
    target.tvOrderGenerating = Utils.findRequiredViewAsType(source, R.id.a87, "field 'tvOrderGenerating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallBajiDialog target = this.target;
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBg = null;
    target.ivClose = null;
    target.vHuawei = null;
    target.vAlipay = null;
    target.vWxpay = null;
    target.llTime = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvOrderGenerating = null;

    // Each listener captures the dialog through the final constructor parameter, so clearing them
    // drops the views' references to it.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewHuawei.setOnClickListener(null);
    viewHuawei = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWxpay.setOnClickListener(null);
    viewWxpay = null;
  }
}
