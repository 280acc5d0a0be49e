/*
 * Fills the icon ImageView and time TextView fields of a WelfareView and sends icon clicks to
 * onViewClicked through a debouncing listener. unbind clears the fields and removes that listener.
 */
package com.talrera.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class WelfareView_ViewBinding implements Unbinder {
  private WelfareView target;

  private View welfareClickView;

  @UiThread
  public WelfareView_ViewBinding(WelfareView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ot, "field 'ivWelfrare' and method 'onViewClicked'");
    target.ivWelfrare = Utils.castView(view, R.id.ot, "field 'ivWelfrare'", ImageView.class);
    // The clicked view is kept so unbind can remove its listener after the target is released.
    welfareClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.a_k, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareView target = this.target;
    // target is cleared first, so a second unbind throws instead of detaching the listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelfrare = null;
    target.tvTime = null;

    welfareClickView.setOnClickListener(null);
    welfareClickView = null;
  }
}
