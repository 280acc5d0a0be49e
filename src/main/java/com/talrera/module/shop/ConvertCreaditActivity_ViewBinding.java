/*
 * Binds ConvertCreaditActivity's view fields from the inflated source by their ids, and routes
 * clicks on the convert button to onViewClicked through a debouncing listener. unbind clears every
 * field and detaches that listener, and it can run once per binding.
 */
package com.talrera.module.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;

public class ConvertCreaditActivity_ViewBinding implements Unbinder {
  private ConvertCreaditActivity target;
  private View bnConvertView;

  @UiThread
  public ConvertCreaditActivity_ViewBinding(ConvertCreaditActivity target, View source) {
    super();
    this.target = target;
    target.rvCredit = Utils.findRequiredViewAsType(source, R.id.ye, "field \'rvCredit\'", RecyclerView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.a4x, "field \'tvCredit\'", TextView.class);
    // The button is looked up once and used both for the bnConvert field and for the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.a4l, "field \'bnConvert\' and method \'onViewClicked\'");
    target.bnConvert = Utils.castView(view, R.id.a4l, "field \'bnConvert\'", TextView.class);
    // The view is kept so that unbind can remove the listener after the target's fields are
    // cleared.
    this.bnConvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vFrame = Utils.findRequiredView(source, R.id.abp, "field \'vFrame\'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.a2k, "field \'titlebar\'", NewTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertCreaditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.rvCredit = null;
    target.tvCredit = null;
    target.bnConvert = null;
    target.vFrame = null;
    target.titlebar = null;
    this.bnConvertView.setOnClickListener(null);
    this.bnConvertView = null;
  }
}
