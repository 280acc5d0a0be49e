/*
 * Assigns each view that CustomDialogFragment marks with @BindView to the matching fragment field
 * when ButterKnife.bind is called on the inflated layout. unbind clears those fields again.
 */
package com.talrera.module.coin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class CustomDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how a repeated unbind is detected.
   */
  private CustomDialogFragment target;

  @UiThread
  public CustomDialogFragment_ViewBinding(CustomDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout change therefore fails at bind time rather than later
    // as a null field.
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.kl, "field 'ivAnim'", ImageView.class);
    target.base = Utils.findRequiredView(source, R.id.be, "field 'base'");
    target.anchor = Utils.findRequiredView(source, R.id.am, "field 'anchor'");
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.oi, "field 'ivTitle'", ImageView.class);
    target.ivLights = Utils.findRequiredViewAsType(source, R.id.my, "field 'ivLights'", ImageView.class);
    target.ivAward = Utils.findRequiredViewAsType(source, R.id.ks, "field 'ivAward'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.a_o, "field 'tvTip'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.f7, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialogFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnim = null;
    target.base = null;
    target.anchor = null;
    target.ivTitle = null;
    target.ivLights = null;
    target.ivAward = null;
    target.tvTip = null;
    target.close = null;
  }
}
