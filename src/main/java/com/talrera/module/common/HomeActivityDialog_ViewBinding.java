/*
 * Connects HomeActivityDialog to its inflated layout. The constructor finds the views with ids
 * R.id.ln and R.id.ld and stores them in ivContent and ivClose. It also routes both views' clicks
 * through debounced listeners to onViewClicked. unbind reverses this and can run only once.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class HomeActivityDialog_ViewBinding implements Unbinder {
    private HomeActivityDialog target;
    private View contentView;
    private View closeView;

    @UiThread
    public HomeActivityDialog_ViewBinding(final HomeActivityDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so the layout
        // must contain both ids.
        view = Utils.findRequiredView(source, R.id.ln, "field 'ivContent' and method 'onViewClicked'");
        target.ivContent = Utils.castView(view, R.id.ln, "field 'ivContent'", ImageView.class);
        contentView = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a
        // burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ld, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ld, "field 'ivClose'", ImageView.class);
        closeView = view;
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
        HomeActivityDialog target = this.target;
        // A second unbind call throws, so the owner must call it exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivContent = null;
        target.ivClose = null;

        // Removing the listeners stops the views from holding this binding and, through it, the
        // dialog.
        contentView.setOnClickListener(null);
        contentView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
