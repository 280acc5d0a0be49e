/*
 * Connects OrderAddrManagementActivity's four view fields to views in the inflated layout and
 * later clears them. The constructor looks up each id under source and casts it, failing if a view
 * is missing or has the wrong type. unbind nulls the same fields and drops the target, so calling
 * it a second time throws IllegalStateException.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;

public class OrderAddrManagementActivity_ViewBinding implements Unbinder {
  private OrderAddrManagementActivity target;

  @UiThread
  public OrderAddrManagementActivity_ViewBinding(OrderAddrManagementActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'mTitleBar'", NewTitleBar.class);
    target.rvAddr = Utils.findRequiredViewAsType(source, R.id.y6, "field 'rvAddr'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.qa, "field 'llEmpty'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.a34, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddrManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.rvAddr = null;
    target.llEmpty = null;
    target.tv_add = null;
  }
}
