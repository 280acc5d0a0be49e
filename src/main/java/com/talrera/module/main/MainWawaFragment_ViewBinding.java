/*
 * Fills MainWawaFragment's RecyclerView field from the root view. unbind() clears that field and
 * throws if it is called again.
 */
package com.talrera.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class MainWawaFragment_ViewBinding implements Unbinder {
  private MainWawaFragment target;

  @UiThread
  public MainWawaFragment_ViewBinding(MainWawaFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ym, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWawaFragment target = this.target;
    // A null target means unbind() already ran once, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
