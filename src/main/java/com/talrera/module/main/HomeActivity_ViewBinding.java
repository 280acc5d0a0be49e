/*
 * Binds HomeActivity's view fields and its left-animation click handler to views in the inflated
 * layout, and clears them again in unbind. Each field is looked up by id, with a required-view
 * check that names the field.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.view.FragmentTabHost;
import com.talrera.view.WelfareView;

import org.litepal.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;
    /**
     * Keeps the clicked view so that unbind can detach its listener.
     */
    private View view2131296941;

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
        target.tabhost = Utils.findRequiredViewAsType(source, com.leyi.humeng.R.id.a1i, "field 'tabhost'", FragmentTabHost.class);
        target.lottieBottom = Utils.findRequiredViewAsType(source, com.leyi.humeng.R.id.s2, "field 'lottieBottom'", LottieAnimationView.class);
        // One view serves as the lottieLeft field and as the click target for onViewClicked.
        view = Utils.findRequiredView(source, com.leyi.humeng.R.id.s4, "field 'lottieLeft' and method 'onViewClicked'");
        target.lottieLeft = Utils.castView(view, com.leyi.humeng.R.id.s4, "field 'lottieLeft'", LottieAnimationView.class);
        view2131296941 = view;
        // The debouncing listener forwards clicks to onViewClicked, which opens the user's pet
        // link.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.vWelfrare = Utils.findRequiredViewAsType(source, com.leyi.humeng.R.id.ac4, "field 'vWelfrare'", WelfareView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentPanel = null;
        target.tabhost = null;
        target.lottieBottom = null;
        target.lottieLeft = null;
        target.vWelfrare = null;

        // Removing the listener drops its reference to the activity.
        view2131296941.setOnClickListener(null);
        view2131296941 = null;
    }
}
