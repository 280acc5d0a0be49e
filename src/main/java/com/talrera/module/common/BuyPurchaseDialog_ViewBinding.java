/*
 * Binds BuyPurchaseDialog's background image, its three payment buttons, the order label and the
 * close button from its layout. Clicks on all four buttons go to the one onViewClicked, which
 * tells them apart by view id. Each clickable view is kept in its own field so unbind can remove
 * its listener. unbind then nulls the dialog's fields and throws if it is called again.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class BuyPurchaseDialog_ViewBinding implements Unbinder {
    private BuyPurchaseDialog target;

    private View viewHuawei;
    private View viewAlipay;
    private View viewWxpay;
    /**
     * The dialog has no field for the close button, so this is the only reference kept to it.
     */
    private View viewClose;

    @UiThread
    public BuyPurchaseDialog_ViewBinding(final BuyPurchaseDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout has no view with that id or the view has the
        // wrong type, and the message names the field.
        target.vBg = Utils.findRequiredViewAsType(source, R.id.abb, "field 'vBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.abq, "field 'vHuawei' and method 'onViewClicked'");
        target.vHuawei = view;
        viewHuawei = view;
        // Debounced, so a rapid second tap does not send a second payment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ab8, "field 'vAlipay' and method 'onViewClicked'");
        target.vAlipay = view;
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac5, "field 'vWxpay' and method 'onViewClicked'");
        target.vWxpay = view;
        viewWxpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderGenerating = Utils.findRequiredViewAsType(source, R.id.a87, "field 'tvOrderGenerating'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ld, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyPurchaseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind fails the check above and throws.
        this.target = null;

        target.vBg = null;
        target.vHuawei = null;
        target.vAlipay = null;
        target.vWxpay = null;
        target.tvOrderGenerating = null;

        // Each kept view loses its listener, so a click after unbind no longer reaches the dialog.
        viewHuawei.setOnClickListener(null);
        viewHuawei = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWxpay.setOnClickListener(null);
        viewWxpay = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
