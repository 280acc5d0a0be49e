/*
 * Connects OldWaWaListActivity's three view fields to views in the inflated layout: the
 * constructor looks each one up by id and type and assigns it, and unbind sets them back to null.
 * unbind may run only once; a second call throws because target was already cleared.
 */
package com.talrera.module.wawaList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldWaWaListActivity_ViewBinding implements Unbinder {
  private OldWaWaListActivity target;

  @UiThread
  public OldWaWaListActivity_ViewBinding(OldWaWaListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails rather than returning null when the id is missing, naming the
    // field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ym, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1a, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldWaWaListActivity target = this.target;
    // Clearing target before the fields makes any later call take this throwing branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
