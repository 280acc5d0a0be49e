/*
 * Binds SkyFallActivity's three @BindView fields from the source view; Utils throws with the
 * field's name if a required id is missing or has the wrong type. unbind nulls those fields again.
 */
package com.talrera.module.skyFall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class SkyFallActivity_ViewBinding implements Unbinder {
  private SkyFallActivity target;

  @UiThread
  public SkyFallActivity_ViewBinding(SkyFallActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.a7n, "field 'tvName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.ym, "field 'rvList'", RecyclerView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.ey, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyFallActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvList = null;
    target.clRoot = null;
  }
}
