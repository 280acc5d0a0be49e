/*
 * Binds OrderChildFragment's four annotated view fields to views found by id in the inflated
 * layout, and clears them again. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * first drops the stored target, so a second call throws IllegalStateException, and then sets each
 * field back to null.
 */
package com.talrera.module.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderChildFragment_ViewBinding implements Unbinder {
  private OrderChildFragment target;

  @UiThread
  public OrderChildFragment_ViewBinding(OrderChildFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.v9, "field 'mRecycle'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.a1_, "field 'mSwipe'", SmartRefreshLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.a4f, "field 'mTvContent'", TextView.class);
    target.mVEmpty = Utils.findRequiredViewAsType(source, R.id.abn, "field 'mVEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mSwipe = null;
    target.mTvContent = null;
    target.mVEmpty = null;
  }
}
