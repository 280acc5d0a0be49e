/*
 * Binds AllDollsActivity's four view fields from the inflated layout by id, with a type check on
 * each required view. unbind nulls those fields and the target reference. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.talrera.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.RecyclerIndicatorView;

public class AllDollsActivity_ViewBinding implements Unbinder {
  private AllDollsActivity target;

  @UiThread
  public AllDollsActivity_ViewBinding(AllDollsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.zc, "field 'indicator'", RecyclerIndicatorView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.acy, "field 'vp'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDollsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.indicator = null;
    target.vp = null;
    target.swipeRefreshLayout = null;
  }
}
