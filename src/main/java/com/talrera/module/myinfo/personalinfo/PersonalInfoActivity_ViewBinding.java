/*
 * Binds PersonalInfoActivity's views by resource id into its fields. Clicks on the avatar, nick,
 * address, phone and Alipay rows all go to its one onViewClicked, which switches on the view id.
 * Each clicked view is also kept in a private field, so unbind can remove its listener after
 * nulling the activity's fields.
 */
package com.talrera.module.myinfo.personalinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them.
   */
  private View bnBindPhoneView;

  private View rlAvatarView;

  private View rlNickView;

  private View rlAddressView;

  private View bindAlipayView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change shows up at bind time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ko, "field 'ivAvatar'", CircleImageView.class);
    // Views that are both fields and click targets are found once, then cast, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.wd, "field 'rlAvatar' and method 'onViewClicked'");
    target.rlAvatar = Utils.castView(view, R.id.wd, "field 'rlAvatar'", RelativeLayout.class);
    rlAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view, so onViewClicked can tell the rows apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.a7q, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.x6, "field 'rlNick' and method 'onViewClicked'");
    target.rlNick = Utils.castView(view, R.id.x6, "field 'rlNick'", RelativeLayout.class);
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wa, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.wa, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindPhoneBtn = Utils.findRequiredViewAsType(source, R.id.a3n, "field 'tvBindPhoneBtn'", ImageView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.a3l, "field 'tvBind'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.a3m, "field 'tvBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bv, "field 'bnBindPhone' and method 'onViewClicked'");
    target.bnBindPhone = Utils.castView(view, R.id.bv, "field 'bnBindPhone'", RelativeLayout.class);
    bnBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Alipay row is only a click target; the activity has no field for it, so this view is
    // held only here.
    view = Utils.findRequiredView(source, R.id.bu, "method 'onViewClicked'");
    bindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws. Fields are nulled before listeners are removed, and each
    // listener is detached so the views stop calling into the activity.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.rlAvatar = null;
    target.tvNick = null;
    target.rlNick = null;
    target.rlAddress = null;
    target.tvBindPhoneBtn = null;
    target.tvBind = null;
    target.tvBindPhone = null;
    target.bnBindPhone = null;

    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    bnBindPhoneView.setOnClickListener(null);
    bnBindPhoneView = null;
    bindAlipayView.setOnClickListener(null);
    bindAlipayView = null;
  }
}
