/*
 * ButterKnife binding for RankingsFragment. It fills the indicator and pager fields and routes
 * clicks on the rules and history buttons to onViewClicked, keeping those two views so unbind can
 * detach their listeners. unbind clears the fields, the listeners and the target, and a second
 * call throws.
 */
package com.talrera.module.rankings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankingsFragment_ViewBinding implements Unbinder {
  private RankingsFragment target;

  private View rulesView;

  private View historyView;

  @UiThread
  public RankingsFragment_ViewBinding(final RankingsFragment target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.jw, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.acr, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cu, "method 'onViewClicked'");
    rulesView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.c7, "method 'onViewClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // Removing the listeners also drops their references to the fragment.
    rulesView.setOnClickListener(null);
    rulesView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
