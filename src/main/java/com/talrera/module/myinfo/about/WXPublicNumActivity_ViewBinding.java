/*
 * Binds WXPublicNumActivity's QR image field from the source view, throwing if the id is absent or
 * the view is not an ImageView. unbind nulls the field and throws if it is called twice.
 */
package com.talrera.module.myinfo.about;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class WXPublicNumActivity_ViewBinding implements Unbinder {
  private WXPublicNumActivity target;

  @UiThread
  public WXPublicNumActivity_ViewBinding(WXPublicNumActivity target, View source) {
    this.target = target;

    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.no, "field 'mIvQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPublicNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The long-press listener set in initUi stays on the view; only the activity's field reference
    // is dropped here.
    target.mIvQrcode = null;
  }
}
