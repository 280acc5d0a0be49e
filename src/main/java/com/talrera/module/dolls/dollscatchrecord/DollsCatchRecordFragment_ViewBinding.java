/*
 * Binds the catch-record fragment's list view and loading view by id, and clears both on unbind.
 * The constructor throws if either view is missing or has the wrong type. unbind nulls its target
 * first and throws if it is called a second time.
 */
package com.talrera.module.dolls.dollscatchrecord;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class DollsCatchRecordFragment_ViewBinding implements Unbinder {
  private DollsCatchRecordFragment target;

  @UiThread
  public DollsCatchRecordFragment_ViewBinding(DollsCatchRecordFragment target, View source) {
    this.target = target;

    target.rvCatchRecord = Utils.findRequiredViewAsType(source, R.id.yb, "field 'rvCatchRecord'", RecyclerView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.x3, "field 'rl_loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsCatchRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvCatchRecord = null;
    target.rl_loading = null;
  }
}
