/*
 * Binds AboutActivity's version text and two rows. Clicks from those rows and from one view with
 * no field go to onViewClicked through debounced listeners. unbind undoes this once and throws if
 * it is called again.
 */
package com.talrera.module.myinfo.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.leyi.humeng.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the listener; the activity's rlMark field is cleared on its own.
   */
  private View viewRlMark;

  private View viewRlAgreement;

  /**
   * The only reference to the u1 view, which the activity handles clicks for but does not store.
   */
  private View viewIdU1;

  /**
   * A missing view or a wrong type throws from the lookup, with the quoted text naming the
   * binding, before any later view is bound.
   */
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvCurVersion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a50, "field 'tvCurVersion'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.x5, "field 'rlMark' and method 'onViewClicked'");
    target.rlMark = butterknife.internal.Utils.castView(view, R.id.x5, "field 'rlMark'", RelativeLayout.class);
    viewRlMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.wb, "field 'rlAgreement' and method 'onViewClicked'");
    target.rlAgreement = butterknife.internal.Utils.castView(view, R.id.wb, "field 'rlAgreement'", RelativeLayout.class);
    viewRlAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.u1, "method 'onViewClicked'");
    viewIdU1 = view;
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
    // Clearing target before anything else means a second unbind fails at the null check instead
    // of reaching view fields that are already null.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurVersion = null;
    target.rlMark = null;
    target.rlAgreement = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    viewRlMark.setOnClickListener(null);
    viewRlMark = null;
    viewRlAgreement.setOnClickListener(null);
    viewRlAgreement = null;
    viewIdU1.setOnClickListener(null);
    viewIdU1 = null;
  }
}
