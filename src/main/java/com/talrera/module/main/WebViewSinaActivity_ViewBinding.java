/*
 * Looks up the activity's web view and title bar in an inflated view tree by resource id and
 * stores them in the activity's fields, and clears those fields again when unbind is called.
 */
package com.talrera.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class WebViewSinaActivity_ViewBinding implements Unbinder {
  private WebViewSinaActivity activity;

  @UiThread
  public WebViewSinaActivity_ViewBinding(WebViewSinaActivity activity, View view) {
    this.activity = activity;
    // Lookup throws if the id is absent or the view has another type.
    activity.mWebView = Utils.findRequiredViewAsType(view, R.id.ad3, "field 'mWebView'", WebView.class);
    activity.titleBar = Utils.findRequiredViewAsType(view, R.id.a2d, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewSinaActivity activity = this.activity;
    // A second unbind call throws, because the first one cleared this reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.mWebView = null;
    activity.titleBar = null;
  }
}
