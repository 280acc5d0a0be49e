/*
 * Connects the invitation screen's annotated fields to its views and wires the commit and
 * invite-friend views to onViewClicked. unbind clears the fields, removes both click listeners and
 * drops the references, and may run only once.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class InputInvitationCodeActivity_ViewBinding implements Unbinder {
  private InputInvitationCodeActivity target;

  /**
   * The clicked views are kept here so that unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View viewTvCommit;

  private View viewTvInviteFriend;

  @UiThread
  public InputInvitationCodeActivity_ViewBinding(InputInvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etInputInvitationCode = Utils.findRequiredViewAsType(source, R.id.hk, "field 'etInputInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.a4c, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.a4c, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a6s, "field 'tvInviteFriend' and method 'onViewClicked'");
    target.tvInviteFriend = Utils.castView(view, R.id.a6s, "field 'tvInviteFriend'", TextView.class);
    viewTvInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.a6f, "field 'tvGold'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.a_t, "field 'tvTips'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.a_q, "field 'tvTip2'", TextView.class);
    target.ivYilingqu = Utils.findRequiredViewAsType(source, R.id.ov, "field 'ivYilingqu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInvitationCodeActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputInvitationCode = null;
    target.tvCommit = null;
    target.tvInviteFriend = null;
    target.tvGold = null;
    target.tvTips = null;
    target.tvTip2 = null;
    target.ivYilingqu = null;

    // Removing the listeners breaks the views' references to the anonymous listeners, which hold
    // the activity.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvInviteFriend.setOnClickListener(null);
    viewTvInviteFriend = null;
  }
}
