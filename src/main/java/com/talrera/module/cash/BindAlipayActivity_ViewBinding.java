/*
 * Binder that wires BindAlipayActivity's annotated fields and its commit click handler from a
 * source view, and clears them again on unbind.
 */
package com.talrera.module.cash;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View commitView;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the EditText fields, if the view has another
    // type; the quoted text names the field in that error.
    target.etAcount = Utils.findRequiredViewAsType(source, R.id.hc, "field 'etAcount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.hm, "field 'etName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.c0, "field 'bnCommit' and method 'onViewClicked'");
    target.bnCommit = view;
    commitView = view;
    // Clicks on R.id.c0 reach onViewClicked through ButterKnife's debouncing wrapper, which
    // ignores a repeat click arriving before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching fields that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAcount = null;
    target.etName = null;
    target.bnCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
