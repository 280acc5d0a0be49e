/*
 * Binds OrderFragment's views from the inflated root and routes clicks on R.id.ku to
 * OrderFragment.onClick. The constructor does the binding, and unbind() reverses it once, nulling
 * the target's fields and the click listener.
 */
package com.talrera.module.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.AutoToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    private View clickView;

    @UiThread
    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing from the layout or has a different type, so a
        // layout change shows up at bind time.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.jw, "field 'mIndicator'", MagicIndicator.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.a2n, "field 'toolbar'", AutoToolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.acr, "field 'mViewPager'", ViewPager.class);
        clickView = Utils.findRequiredView(source, R.id.ku, "method 'onClick'");
        // The debouncing listener ignores a repeat click until the main thread re-enables it, so a
        // double tap calls onClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind() throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.toolbar = null;
        target.mViewPager = null;

        // Removing the listener drops the only reference from the view back to the target
        // fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
