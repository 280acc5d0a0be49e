/*
 * Binds NewInviteFriendActivity's annotated fields to views found by id in the source view, and
 * gives the copy, input-code and middle views debounced click listeners that call onViewClicked.
 * unbind clears every bound field, detaches those three listeners through the views kept here, and
 * throws IllegalStateException if it is called a second time.
 */
package com.talrera.module.inviteqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class NewInviteFriendActivity_ViewBinding implements Unbinder {
  private NewInviteFriendActivity target;

  /**
   * These keep the clickable views so unbind can still remove their listeners after the target's
   * fields are nulled.
   */
  private View copyView;
  private View codeView;
  private View middleView;

  @UiThread
  public NewInviteFriendActivity_ViewBinding(NewInviteFriendActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type raises an exception that names the field, so layout
    // and field types must match these ids.
    target.ivAwardNum = Utils.findRequiredViewAsType(source, R.id.kt, "field 'ivAwardNum'", ImageView.class);
    target.tvAwardCount = Utils.findRequiredViewAsType(source, R.id.a3e, "field 'tvAwardCount'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.a47, "field 'tvCode'", TextView.class);

    View view;
    // The view is looked up once, cast into the field, kept for unbind and given a listener; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.a4m, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.a4m, "field 'tvCopy'", TextView.class);
    copyView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.tvInviteFriend = Utils.findRequiredViewAsType(source, R.id.a6s, "field 'tvInviteFriend'", TextView.class);
    target.tvInviteFriendTip = Utils.findRequiredViewAsType(source, R.id.a6t, "field 'tvInviteFriendTip'", TextView.class);
    target.rvInvite = Utils.findRequiredViewAsType(source, R.id.yk, "field 'rvInvite'", RecyclerView.class);
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.mv, "field 'ivJiantou'", ImageView.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.o6, "field 'ivRule'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.a99, "field 'tvRule'", TextView.class);
    target.tvTitleAward = Utils.findRequiredViewAsType(source, R.id.a_x, "field 'tvTitleAward'", TextView.class);

    view = Utils.findRequiredView(source, R.id.c_, "field 'bnInmaputCode' and method 'onViewClicked'");
    target.bnInmaputCode = Utils.castView(view, R.id.c_, "field 'bnInmaputCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // vTop is a plain View, so no cast is needed.
    target.vTop = Utils.findRequiredView(source, R.id.ac2, "field 'vTop'");

    view = Utils.findRequiredView(source, R.id.abx, "field 'vMiddle' and method 'onViewClicked'");
    target.vMiddle = view;
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInviteFriendActivity target = this.target;
    // A null target means unbind already ran, since the first call clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAwardNum = null;
    target.tvAwardCount = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.tvInviteFriend = null;
    target.tvInviteFriendTip = null;
    target.rvInvite = null;
    target.ivJiantou = null;
    target.ivRule = null;
    target.tvRule = null;
    target.tvTitleAward = null;
    target.bnInmaputCode = null;
    target.vTop = null;
    target.vMiddle = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    copyView.setOnClickListener(null);
    copyView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    middleView.setOnClickListener(null);
    middleView = null;
  }
}
