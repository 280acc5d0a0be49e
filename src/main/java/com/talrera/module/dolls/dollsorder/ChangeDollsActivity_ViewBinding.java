/*
 * Stores ChangeDollsActivity's views into its fields by id and routes clicks on the send view to
 * onViewClicked. unbind nulls the fields, removes that click listener, and throws
 * IllegalStateException on a second call, because target has already been cleared.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.AutoToolbar;

public class ChangeDollsActivity_ViewBinding implements Unbinder {
  private ChangeDollsActivity target;

  private View sendView;

  @UiThread
  public ChangeDollsActivity_ViewBinding(final ChangeDollsActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.y4, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.a9p, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.a9p, "field 'tvSend'", TextView.class);
    // The send view is kept here so unbind can detach its listener after the activity's tvSend
    // field has been nulled.
    sendView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener before onViewClicked, which
    // filters repeated taps in addition to the isFastClick check in submitExchange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.wv, "field 'rlHead'", AutoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDollsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvSend = null;
    target.rlHead = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
