/*
 * Connects WebViewKeFuActivity's WebView, back icon and title to views in the given root, and
 * sends back-icon clicks to the activity's onClick; unbind undoes all of this. This WebView is the
 * platform android.webkit class, not the X5 one used by the fragment.
 */
package com.talrera.module.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class WebViewKeFuActivity_ViewBinding implements Unbinder {
    private WebViewKeFuActivity activity;
    private View backView;

    @UiThread
    public WebViewKeFuActivity_ViewBinding(final WebViewKeFuActivity activity, View source) {
        this.activity = activity;

        activity.mWebView = Utils.findRequiredViewAsType(source, R.id.ad3, "field 'mWebView'", WebView.class);

        // The back view is looked up once and kept in backView so unbind can detach its listener;
        // it is then cast for the mBack field.
        View backButtonView = Utils.findRequiredView(source, R.id.b7, "field 'mBack' and method 'onClick'");
        backView = backButtonView;
        activity.mBack = Utils.castView(backButtonView, R.id.b7, "field 'mBack'", ImageView.class);
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so onClick does not run twice for a quick double tap.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View onClick) {
                activity.onClick(onClick);
            }
        });

        activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewKeFuActivity target = this.activity;
        // Calling unbind twice throws, since the first call nulls activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        target.mWebView = null;
        target.mBack = null;
        target.mTitle = null;

        // Detaching the listener removes the view's reference to the activity held by the click
        // handler.
        backView.setOnClickListener(null);
        backView = null;
    }
}
