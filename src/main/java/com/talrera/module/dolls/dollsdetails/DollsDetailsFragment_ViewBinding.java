/*
 * Looks up each bound view of DollsDetailsFragment by id in the inflated layout and stores it in
 * the fragment's fields, and unbind nulls those fields again. findRequiredViewAsType fails with a
 * message naming the field when an id is missing or the view has another type. unbind may run only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.talrera.module.dolls.dollsdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class DollsDetailsFragment_ViewBinding implements Unbinder {
  private DollsDetailsFragment target;

  @UiThread
  public DollsDetailsFragment_ViewBinding(DollsDetailsFragment target, View source) {
    this.target = target;

    target.rvDollDetail = Utils.findRequiredViewAsType(source, R.id.yh, "field 'rvDollDetail'", RecyclerView.class);
    target.wawa_name = Utils.findRequiredViewAsType(source, R.id.ad2, "field 'wawa_name'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.oy, "field 'jifen'", TextView.class);
    target.tvDollNameTitle = Utils.findRequiredViewAsType(source, R.id.a5f, "field 'tvDollNameTitle'", TextView.class);
    target.tvExchangeScoreTitle = Utils.findRequiredViewAsType(source, R.id.a5r, "field 'tvExchangeScoreTitle'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.a8c, "field 'tvPayTitle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.a8b, "field 'tvPay'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.x3, "field 'rl_loading'", RelativeLayout.class);
    target.ll_detail_jifen = Utils.findRequiredViewAsType(source, R.id.q9, "field 'll_detail_jifen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch any repeated unbind.
    this.target = null;

    // Nulling the fields is what lets the fragment's null checks, such as the one on rl_loading in
    // showDollsDetails, detect a destroyed view.
    target.rvDollDetail = null;
    target.wawa_name = null;
    target.jifen = null;
    target.tvDollNameTitle = null;
    target.tvExchangeScoreTitle = null;
    target.tvPayTitle = null;
    target.tvPay = null;
    target.rl_loading = null;
    target.ll_detail_jifen = null;
  }
}
