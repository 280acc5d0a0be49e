/*
 * ButterKnife binding for WebViewActivity. The constructor finds the web view, title, right-hand
 * text, share icon, toolbar and Lottie loading view in the source view and stores them in the
 * activity's fields. The two clickable views are wired to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.leyi.humeng.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the binding as released.
     */
    private WebViewActivity target;

    /**
     * Kept so unbind can remove the click listeners from these same views.
     */
    private View viewTvRight;
    private View viewIvShare;

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.ad3, "field 'mWebView'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.a_u, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.a93, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.a93, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // Both clickable views share onViewClicked, which tells them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.oa, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.oa, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.a2n, "field 'toolbar'", Toolbar.class);
        target.lottieLoading = Utils.findRequiredViewAsType(source, R.id.s5, "field 'lottieLoading'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivShare = null;
        target.toolbar = null;
        target.lottieLoading = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
    }
}
