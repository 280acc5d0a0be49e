/*
 * Connects InvitedGuysActivity's titleBar, rvInvited and swipeLayout fields to views in the given
 * source view by id, and clears them on unbind. All three lookups run in the constructor, before
 * initUi() uses the fields. unbind() may run only once.
 */
package com.talrera.module.inviteqrcode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitedGuysActivity_ViewBinding implements Unbinder {
  private InvitedGuysActivity target;

  @UiThread
  public InvitedGuysActivity_ViewBinding(InvitedGuysActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view has the wrong class; the
    // message names the failing field, such as 'titleBar'.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'", TitleBar.class);
    target.rvInvited = Utils.findRequiredViewAsType(source, R.id.y4, "field 'rvInvited'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.a1a, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedGuysActivity target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's shared callback skips finishRefresh thanks to its
    // swipeLayout null check.
    target.titleBar = null;
    target.rvInvited = null;
    target.swipeLayout = null;
  }
}
