/*
 * Binds OrderGrabFragment's indicator and pager from its own inflated root. unbind() nulls both
 * fields once and throws if called again.
 */
package com.talrera.module.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderGrabFragment_ViewBinding implements Unbinder {
    private OrderGrabFragment target;

    @UiThread
    public OrderGrabFragment_ViewBinding(OrderGrabFragment target, View source) {
        this.target = target;

        // Uses the same ids as OrderFragment's binding, but the lookup is limited to this
        // fragment's own root view, so it finds this fragment's views.
        target.indyStatus = Utils.findRequiredViewAsType(source, R.id.jw, "field 'indyStatus'", MagicIndicator.class);
        target.orderPager = Utils.findRequiredViewAsType(source, R.id.acr, "field 'orderPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderGrabFragment target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indyStatus = null;
        target.orderPager = null;
    }
}
