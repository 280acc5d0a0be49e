/*
 * Fills the feedback screen's input field, character-count label, commit button, QR image and
 * title bar with views found by id in the source view, and sets them back to null on unbind.
 * findRequiredViewAsType throws if an id is missing or the view is of another type, so the
 * inflated layout must contain all five views with matching types before initUi uses them.
 */
package com.talrera.module.myinfo.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.TitleBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Runs on the UI thread once the layout is inflated; after this the target's bound fields are
   * non-null.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.etInputFeedback = Utils.findRequiredViewAsType(source, R.id.hj, "field 'etInputFeedback'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.a_h, "field 'tvTextCount'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.a4c, "field 'tvCommit'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.nn, "field 'ivQrCode'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFeedback = null;
    target.tvTextCount = null;
    target.tvCommit = null;
    target.ivQrCode = null;
    target.titleBar = null;
  }
}
