/*
 * Binds ExchangeGoodActivity's image, text, list, toolbar and commit-button fields to views found
 * under a source view, and routes commit clicks to onViewClicked. unbind() clears every field and
 * the click listener, and it may run only once.
 */
package com.talrera.module.dolls;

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
import com.talrera.view.AutoToolbar;

public class ExchangeGoodActivity_ViewBinding implements Unbinder {
  private ExchangeGoodActivity target;

  private View bnCommitView;

  @UiThread
  public ExchangeGoodActivity_ViewBinding(final ExchangeGoodActivity target, View source) {
    this.target = target;

    View view;
    target.ivDoll = Utils.findRequiredViewAsType(source, R.id.lu, "field 'ivDoll'", ImageView.class);
    target.tvDoll = Utils.findRequiredViewAsType(source, R.id.a5b, "field 'tvDoll'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.a5s, "field 'tvExpire'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.ym, "field 'rvList'", RecyclerView.class);
    // The commit view is kept in bnCommitView so that unbind can remove its listener after the
    // target field is nulled.
    view = Utils.findRequiredView(source, R.id.c0, "field 'bnCommit' and method 'onViewClicked'");
    target.bnCommit = Utils.castView(view, R.id.c0, "field 'bnCommit'", TextView.class);
    bnCommitView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not send two
    // exchange requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.wv, "field 'rlHead'", AutoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoll = null;
    target.tvDoll = null;
    target.tvExpire = null;
    target.rvList = null;
    target.bnCommit = null;
    target.rlHead = null;

    // Removing the listener means a tap after unbind no longer calls into the released activity.
    bnCommitView.setOnClickListener(null);
    bnCommitView = null;
  }
}
