/*
 * Fills the six digit TextView fields of a TimeTextView by id from a source view and clears them
 * again on unbind. ButterKnife.bind in TimeTextView reaches this class by its name.
 */
package com.talrera.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class TimeTextView_ViewBinding implements Unbinder {
  private TimeTextView target;

  @UiThread
  public TimeTextView_ViewBinding(TimeTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted field name goes into the error message.
    target.tvHour1 = Utils.findRequiredViewAsType(source, R.id.a6k, "field 'tvHour1'", TextView.class);
    target.tvHour2 = Utils.findRequiredViewAsType(source, R.id.a6l, "field 'tvHour2'", TextView.class);
    target.tvMin1 = Utils.findRequiredViewAsType(source, R.id.a7e, "field 'tvMin1'", TextView.class);
    target.tvMin2 = Utils.findRequiredViewAsType(source, R.id.a7f, "field 'tvMin2'", TextView.class);
    target.tvSec1 = Utils.findRequiredViewAsType(source, R.id.a9j, "field 'tvSec1'", TextView.class);
    target.tvSec2 = Utils.findRequiredViewAsType(source, R.id.a9k, "field 'tvSec2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTextView target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here instead
    // of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour1 = null;
    target.tvHour2 = null;
    target.tvMin1 = null;
    target.tvMin2 = null;
    target.tvSec1 = null;
    target.tvSec2 = null;
  }
}
