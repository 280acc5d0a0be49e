/*
 * Connects QuestionActivity's title bar, avatar and text fields to views found by id in its
 * layout, and sends clicks on the feedback view to the activity's onClick. unbind nulls every
 * field, removes the click listener, and can run only once.
 */
package com.talrera.module.customerService;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.TitleBar;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Keeps the feedback view so unbind can remove its listener after the activity's field has been
   * nulled.
   */
  private View feedbackView;

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'mTitleBar'", TitleBar.class);
    target.mCvAvatarQ = Utils.findRequiredViewAsType(source, R.id.g1, "field 'mCvAvatarQ'", ImageView.class);
    target.mTvNameQ = Utils.findRequiredViewAsType(source, R.id.a7o, "field 'mTvNameQ'", TextView.class);
    target.mTvDateQ = Utils.findRequiredViewAsType(source, R.id.a53, "field 'mTvDateQ'", TextView.class);
    target.mTvStatusQ = Utils.findRequiredViewAsType(source, R.id.a_9, "field 'mTvStatusQ'", TextView.class);
    // The view is looked up once and then used both as the mTvFeedback field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.a63, "field 'mTvFeedback' and method 'onClick'");
    target.mTvFeedback = Utils.castView(view, R.id.a63, "field 'mTvFeedback'", TextView.class);
    feedbackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the chat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCvAvatarQ = null;
    target.mTvNameQ = null;
    target.mTvDateQ = null;
    target.mTvStatusQ = null;
    target.mTvFeedback = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
