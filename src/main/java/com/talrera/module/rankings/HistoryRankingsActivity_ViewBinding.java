/*
 * Binds four views of the history rankings screen from an inflated view tree into the activity's
 * fields, and clears them again on unbind. The constructor fills the fields, and unbind may run
 * only once for each binding.
 */
package com.talrera.module.rankings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.AutoToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryRankingsActivity_ViewBinding implements Unbinder {
  private HistoryRankingsActivity target;

  @UiThread
  public HistoryRankingsActivity_ViewBinding(HistoryRankingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field, so a layout without these ids fails at bind time rather than at first use.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.jw, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.acr, "field 'viewPager'", ViewPager.class);
    target.auto_titlebar = Utils.findRequiredViewAsType(source, R.id.b3, "field 'auto_titlebar'", AutoToolbar.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ku, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRankingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the exception above instead of
    // nulling the fields again.
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.auto_titlebar = null;
    target.iv_back = null;
  }
}
