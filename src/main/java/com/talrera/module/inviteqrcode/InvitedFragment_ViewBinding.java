/*
 * Connects InvitedFragment's toolbar, swipeRefreshLayout and recyclerView fields to views in the
 * fragment's inflated layout, and clears all three on unbind. InvitedFragment calls
 * ButterKnife.bind(this, view) in onCreateView, which leads here. unbind() may run only once.
 */
package com.talrera.module.inviteqrcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.AutoToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitedFragment_ViewBinding implements Unbinder {
  private InvitedFragment target;

  @UiThread
  public InvitedFragment_ViewBinding(InvitedFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked: a missing id or wrong view class throws, and the
    // message names the field, such as 'toolbar'.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.a2n, "field 'toolbar'", AutoToolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.yn, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind() throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point InvitedFragment's view fields are null, which is why its response handler
    // checks swipeRefreshLayout before using it.
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
