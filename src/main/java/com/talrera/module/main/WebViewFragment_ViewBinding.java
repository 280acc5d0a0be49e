/*
 * Connects WebViewFragment's title text, X5 WebView and back icon to the views with matching ids
 * in the given root, failing at once if any view is missing or of another type; unbind sets the
 * three fields back to null.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewFragment_ViewBinding implements Unbinder {
	private WebViewFragment fragment;
	
	@UiThread
	public WebViewFragment_ViewBinding(WebViewFragment fragment, View sources) {
		this.fragment = fragment;
		fragment.titleBarTv = Utils.findRequiredViewAsType(sources, R.id.a2e, "field \'titleBarTv\'", TextView.class);
		fragment.mWebView = Utils.findRequiredViewAsType(sources, R.id.ad3, "field \'mWebView\'", WebView.class);
		fragment.ivBack = Utils.findRequiredViewAsType(sources, R.id.ku, "field \'ivBack\'", ImageView.class);
	}
	
	@CallSuper
	@Override
	public void unbind() {
		WebViewFragment fragment = this.fragment;
		// A second unbind throws, because the first call clears the fragment reference.
		if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;
		fragment.titleBarTv = null;
		fragment.mWebView = null;
		fragment.ivBack = null;
	}
}
