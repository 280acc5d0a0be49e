/*
 * Binds SignActivity's grid and reminder label from the inflated source by their ids. It also
 * sends clicks on the cv view, debounced, to onViewClicked. unbind clears those fields, detaches
 * the click listener, and throws if it is called a second time.
 */
package com.talrera.module.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;
  private View vipEntryView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    super();
    this.target = target;
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.yv, "field \'rvSign\'", RecyclerView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.a90, "field \'tvRemind\'", TextView.class);
    // The cv view has no field on the activity; it is kept here only so that unbind can detach its
    // listener.
    View view = Utils.findRequiredView(source, R.id.cv, "method \'onViewClicked\'");
    this.vipEntryView = view;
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
    SignActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Target is cleared first, so any later unbind call hits the exception above.
    this.target = null;
    target.rvSign = null;
    target.tvRemind = null;
    this.vipEntryView.setOnClickListener(null);
    this.vipEntryView = null;
  }
}
