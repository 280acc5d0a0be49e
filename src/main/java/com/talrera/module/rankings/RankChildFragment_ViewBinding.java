/*
 * ButterKnife binding for RankChildFragment. The constructor finds the refresh layout and the list
 * in the source view and assigns them to the fragment's fields, failing if either is absent or of
 * the wrong type. unbind nulls both fields and the stored target, so a second call throws.
 */
package com.talrera.module.rankings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.CusRefreshLayout;

public class RankChildFragment_ViewBinding implements Unbinder {
  private RankChildFragment target;

  @UiThread
  public RankChildFragment_ViewBinding(RankChildFragment target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.a1_, "field 'swipe'", CusRefreshLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.v9, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.recycle = null;
  }
}
