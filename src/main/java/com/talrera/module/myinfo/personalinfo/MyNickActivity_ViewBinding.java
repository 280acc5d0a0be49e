/*
 * Wires MyNickActivity's views and handlers by resource id. It fills the etName and tvTips fields,
 * forwards each text change to afterTextChanged and routes submit clicks to onViewClicked. It
 * keeps the views it attached listeners to, so unbind can detach them.
 */
package com.talrera.module.myinfo.personalinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class MyNickActivity_ViewBinding implements Unbinder {
  private MyNickActivity target;

  private View etNameView;

  private TextWatcher etNameTextWatcher;

  private View submitView;

  @UiThread
  public MyNickActivity_ViewBinding(final MyNickActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hm, "field 'etName' and method 'afterTextChanged'");
    target.etName = Utils.castView(view, R.id.hm, "field 'etName'", EditText.class);
    etNameView = view;
    // Only onTextChanged forwards anything, casting the CharSequence to Editable; the two other
    // callbacks do nothing.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.a_t, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.co, "method 'onViewClicked'");
    submitView = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable post runs on the main
    // thread, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was nulled the first time; the watcher and click
    // listener are removed so the views stop calling into the activity.
    MyNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvTips = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
