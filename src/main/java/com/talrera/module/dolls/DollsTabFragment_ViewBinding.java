/*
 * Binds three DollsTabFragment fields (the tab indicator, the pager and the root layout) to views
 * found under a source view, and sets them back to null on unbind. The constructor fills the
 * fields. unbind() may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.talrera.module.dolls;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class DollsTabFragment_ViewBinding implements Unbinder {
  private DollsTabFragment target;

  @UiThread
  public DollsTabFragment_ViewBinding(DollsTabFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view has another type, so a layout
    // mismatch shows up here rather than later.
    target.sivTabIndicator = Utils.findRequiredViewAsType(source, R.id.a04, "field 'sivTabIndicator'", FixedIndicatorView.class);
    target.vpDolls = Utils.findRequiredViewAsType(source, R.id.ad1, "field 'vpDolls'", ViewPager.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.xf, "field 'rlRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivTabIndicator = null;
    target.vpDolls = null;
    target.rlRoot = null;
  }
}
