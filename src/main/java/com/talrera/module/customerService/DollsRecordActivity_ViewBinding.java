/*
 * Connects DollsRecordActivity's title, list and refresh-layout fields to views found by id in its
 * layout. unbind nulls them and releases the activity, so the activity's null check on
 * mSwipeRefreshLayout sees that the views are gone.
 */
package com.talrera.module.customerService;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DollsRecordActivity_ViewBinding implements Unbinder {
  private DollsRecordActivity target;

  @UiThread
  public DollsRecordActivity_ViewBinding(DollsRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a_u, "field 'tvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.y4, "field 'mRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1a, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsRecordActivity target = this.target;
    // A second unbind throws, because the target was already released the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRv = null;
    target.mSwipeRefreshLayout = null;
  }
}
