/*
 * Binds WelcomeActivity's view fields to views found by id under the given root, and clears them
 * again on unbind. The constructor looks up each view once, and the field name appears in the
 * error message if a view is missing or of the wrong type.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.module.main.welcome.ScalableVideoView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.viewBg = Utils.findRequiredViewAsType(source, R.id.acm, "field 'viewBg'", ImageView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.a6z, "field 'tvJump'", TextView.class);
    target.tvMaintain = Utils.findRequiredViewAsType(source, R.id.a_c, "field 'tvMaintain'", TextView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.l5, "field 'ivBottom'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.ac7, "field 'video'", ScalableVideoView.class);
    target.vJump = Utils.findRequiredView(source, R.id.abt, "field 'vJump'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.viewBg = null;
    target.tvJump = null;
    target.tvMaintain = null;
    target.ivBottom = null;
    target.video = null;
    target.vJump = null;
  }
}
