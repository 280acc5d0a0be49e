/*
 * Connects EditAddrActivity's annotated fields and handlers to the views in its layout. The
 * constructor finds each view by id and stores it in the activity. It adds text watchers that
 * forward onTextChanged to afterTextChanged_toName and afterTextChanged_phone, and click listeners
 * on the commit button and both select rows that all call onViewClicked. The binding keeps its own
 * references to those five views and two watchers so unbind can detach them, and unbind clears
 * every bound activity field; it may run only once.
 */
package com.talrera.module.dolls.dollsorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;

public class EditAddrActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private EditAddrActivity target;

  private View etConsigneeView;

  private TextWatcher etConsigneeWatcher;

  private View etPhoneView;

  private TextWatcher etPhoneWatcher;

  private View tvCommitView;

  private View rlSelectAddrView;

  private View rlSelectJiedaoView;

  @UiThread
  public EditAddrActivity_ViewBinding(final EditAddrActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the quoted description when an id is missing or its view
    // has another type, so the layout and the activity's fields must stay in step.
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.a4e, "field 'tvConsignee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hg, "field 'etConsignee' and method 'afterTextChanged_toName'");
    target.etConsignee = Utils.castView(view, R.id.hg, "field 'etConsignee'", EditText.class);
    etConsigneeView = view;
    // Only onTextChanged forwards, matching the TEXT_CHANGED callback named in the activity's
    // annotation; p0 is cast to Editable to fit the handler's parameter.
    etConsigneeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged_toName(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged_toName", 0, Editable.class));
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etConsigneeWatcher);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.a8g, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ho, "field 'etPhone' and method 'afterTextChanged_phone'");
    target.etPhone = Utils.castView(view, R.id.ho, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged_phone(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged_phone", 0, Editable.class));
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.hd, "field 'etAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.a4c, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.a4c, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on commit doesn't call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'", NewTitleBar.class);
    // Both select rows share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.xj, "field 'rl_select_addr' and method 'onViewClicked'");
    target.rl_select_addr = Utils.castView(view, R.id.xj, "field 'rl_select_addr'", RelativeLayout.class);
    rlSelectAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_select_addr = Utils.findRequiredViewAsType(source, R.id.a9l, "field 'tv_select_addr'", TextView.class);
    target.bnDefault = Utils.findRequiredViewAsType(source, R.id.c2, "field 'bnDefault'", Switch.class);
    target.flDefault = Utils.findRequiredViewAsType(source, R.id.ie, "field 'flDefault'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.xk, "field 'rl_select_jiedao' and method 'onViewClicked'");
    target.rl_select_jiedao = Utils.castView(view, R.id.xk, "field 'rl_select_jiedao'", RelativeLayout.class);
    rlSelectJiedaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_select_jiedao_bottom = Utils.findRequiredView(source, R.id.xl, "field 'rl_select_jiedao_bottom'");
    target.tv_select_jiedao = Utils.findRequiredViewAsType(source, R.id.a9n, "field 'tv_select_jiedao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsignee = null;
    target.etConsignee = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.etAddr = null;
    target.tvCommit = null;
    target.titleBar = null;
    target.rl_select_addr = null;
    target.tv_select_addr = null;
    target.bnDefault = null;
    target.flDefault = null;
    target.rl_select_jiedao = null;
    target.rl_select_jiedao_bottom = null;
    target.tv_select_jiedao = null;

    ((TextView) etConsigneeView).removeTextChangedListener(etConsigneeWatcher);
    etConsigneeWatcher = null;
    etConsigneeView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;
    // Clearing the click listeners drops their reference to the activity held by each view.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    rlSelectAddrView.setOnClickListener(null);
    rlSelectAddrView = null;
    rlSelectJiedaoView.setOnClickListener(null);
    rlSelectJiedaoView = null;
  }
}
