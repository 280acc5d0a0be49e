/*
 * Butter Knife binding for wawaji. The constructor assigns the video field and the seven button
 * fields, and wires each button to onViewClicked through a debouncing listener. Each button's View
 * is also kept in its own field, so unbind can detach the listeners after clearing the activity's
 * fields and reference.
 */
package com.talrera.module.test;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.media.IjkVideoView;

public class wawaji_ViewBinding implements Unbinder {
  private wawaji target;

  /**
   * Held only so unbind can remove each button's click listener. unbind sets each one back to
   * null.
   */
  private View zuoView;
  private View shangView;
  private View youView;
  private View xiaView;
  private View zhuaView;
  private View reopenView;
  private View sourceView;

  @UiThread
  public wawaji_ViewBinding(final wawaji target, View source) {
    this.target = target;

    View view;
    // The video view has no click handler, so it is found and typed in one step.
    target.video = Utils.findRequiredViewAsType(source,R.id.ac7,"field 'video'",IjkVideoView.class);
    // The same view backs both a field and the click method, so it is found once and then cast for
    // the field. The description names both for error messages.
    view = Utils.findRequiredView(source,R.id.ade,"field 'zuo' and method 'onViewClicked'");
    target.zuo = Utils.castView(view,R.id.ade,"field 'zuo'",Button.class);
    zuoView = view;
    // DebouncingOnClickListener filters quick repeat clicks before calling doClick. doClick
    // forwards the tapped view, so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Each remaining button follows the same pattern, and its ID matches a case label in
    // onViewClicked.
    view = Utils.findRequiredView(source,R.id.zu,"field 'shang' and method 'onViewClicked'");
    target.shang = Utils.castView(view,R.id.zu,"field 'shang'",Button.class);
    shangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.ada,"field 'you' and method 'onViewClicked'");
    target.you = Utils.castView(view,R.id.ada,"field 'you'",Button.class);
    youView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.ad_,"field 'xia' and method 'onViewClicked'");
    target.xia = Utils.castView(view,R.id.ad_,"field 'xia'",Button.class);
    xiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.adc,"field 'zhua' and method 'onViewClicked'");
    target.zhua = Utils.castView(view,R.id.adc,"field 'zhua'",Button.class);
    zhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.vd,"field 'reopen' and method 'onViewClicked'");
    target.reopen = Utils.castView(view,R.id.vd,"field 'reopen'",Button.class);
    reopenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.a0e,"field 'source' and method 'onViewClicked'");
    target.source = Utils.castView(view,R.id.a0e,"field 'source'",Button.class);
    sourceView = view;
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
    wawaji target = this.target;
    // A second call to unbind throws, and this check runs before any field is cleared.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target=null;

    target.video=null;
    target.zuo=null;
    target.shang=null;
    target.you=null;
    target.xia=null;
    target.zhua=null;
    target.reopen=null;
    target.source=null;

    // Listeners are removed before the saved views are dropped, so the buttons keep no listener
    // that refers to the old activity.
    zuoView.setOnClickListener(null);
    zuoView=null;
    shangView.setOnClickListener(null);
    shangView=null;
    youView.setOnClickListener(null);
    youView=null;
    xiaView.setOnClickListener(null);
    xiaView=null;
    zhuaView.setOnClickListener(null);
    zhuaView=null;
    reopenView.setOnClickListener(null);
    reopenView=null;
    sourceView.setOnClickListener(null);
    sourceView=null;
  }
}
