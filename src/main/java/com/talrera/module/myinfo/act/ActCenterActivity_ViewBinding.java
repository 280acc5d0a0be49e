/*
 * Fills the activity's title bar, list and refresh-layout fields with views found by id in the
 * source view, and clears them on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has another type, so the layout must contain all three.
 */
package com.talrera.module.myinfo.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActCenterActivity_ViewBinding implements Unbinder {
  private ActCenterActivity target;

  @UiThread
  public ActCenterActivity_ViewBinding(ActCenterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'", NewTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.y5, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCenterActivity target = this.target;
    // Unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
