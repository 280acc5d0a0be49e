/*
 * Binds ShareDialog's views when ButterKnife.bind is called. The constructor looks up each view in
 * the inflated source, assigns the dialog's fields, and routes clicks on the close and
 * face-to-face views to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the stored listeners, and may be called only once.
 */
package com.talrera.module.inviteqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131296879;

  private View view2131296698;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.tvInvite = Utils.findOptionalViewAsType(source, R.id.a6r, "field 'tvInvite'", TextView.class);
    target.tvShareTitle = Utils.findOptionalViewAsType(source, R.id.a9w, "field 'tvShareTitle'", TextView.class);
    // The close view is looked up without failing, so it may be null, and it gets a listener only
    // when present.
    view = source.findViewById(R.id.ld);
    target.ivClose = Utils.castView(view, R.id.ld, "field 'ivClose'", ImageView.class);
    if (view != null) {
      view2131296879 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.llWxHaoyou = Utils.findRequiredViewAsType(source, R.id.ro, "field 'llWxHaoyou'", LinearLayout.class);
    target.llWxPengyouquan = Utils.findRequiredViewAsType(source, R.id.rq, "field 'llWxPengyouquan'", LinearLayout.class);
    // findRequiredView throws if the face-to-face view is missing, so no null check follows.
    view = Utils.findRequiredView(source, R.id.qc, "field 'llFaceToFace'");
    target.llFaceToFace = Utils.castView(view, R.id.qc, "field 'llFaceToFace'", LinearLayout.class);
    view2131296698 = view;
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
    ShareDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvite = null;
    target.tvShareTitle = null;
    target.ivClose = null;
    target.llWxHaoyou = null;
    target.llWxPengyouquan = null;
    target.llFaceToFace = null;

    if (view2131296879 != null) {
      view2131296879.setOnClickListener(null);
      view2131296879 = null;
    }
    // No null check is needed here, since the constructor either assigned this view or threw.
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
  }
}
