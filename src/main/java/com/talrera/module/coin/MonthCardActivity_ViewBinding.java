/*
 * Binds the pager, indicator and help button of MonthCardActivity to its fields and routes clicks
 * on the button to onViewClicked. unbind clears the fields, detaches the listener, and may run
 * only once.
 */
package com.talrera.module.coin;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MonthCardActivity_ViewBinding implements Unbinder {
  private MonthCardActivity target;

  /**
   * Kept separately because unbind clears the target's bnTips field, yet the listener still has to
   * be removed from this view.
   */
  private View bnTipsView;

  @UiThread
  public MonthCardActivity_ViewBinding(final MonthCardActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.acr, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.jw, "field 'indicator'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cu, "field 'bnTips' and method 'onViewClicked'");
    target.bnTips = Utils.castView(view, R.id.cu, "field 'bnTips'", ImageView.class);
    bnTipsView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardActivity target = this.target;
    // Throws on a second call, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.bnTips = null;

    bnTipsView.setOnClickListener(null);
    bnTipsView = null;
  }
}
