/*
 * Connects FaceToFaceActivity's qr and tvGold fields to views in the given source view by id, and
 * clears them again on unbind. The constructor performs both lookups right away. unbind() may run
 * only once.
 */
package com.talrera.module.inviteqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class FaceToFaceActivity_ViewBinding implements Unbinder {
  private FaceToFaceActivity target;

  @UiThread
  public FaceToFaceActivity_ViewBinding(FaceToFaceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.ua is missing or is not an ImageView, and the message
    // names field 'qr'.
    target.qr = Utils.findRequiredViewAsType(source, R.id.ua, "field 'qr'", ImageView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.a6f, "field 'tvGold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceToFaceActivity target = this.target;
    // Because target is cleared below, a second unbind() call lands here and fails instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr = null;
    target.tvGold = null;
  }
}
