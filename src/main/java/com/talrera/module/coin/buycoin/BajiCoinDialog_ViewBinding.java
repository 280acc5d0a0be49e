/*
 * Wires the views of a BajiCoinDialog to its fields and sends clicks on four of them to the
 * dialog's single onViewClicked handler. unbind undoes all of that. The constructor looks up each
 * view by id in the given root, casts it to the field's type and stores it on the target. The four
 * clickable views are also kept here, so unbind can detach their listeners. unbind may run only
 * once after construction: it clears the target reference first, so a second call fails.
 */
package com.talrera.module.coin.buycoin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class BajiCoinDialog_ViewBinding implements Unbinder {

    /**
     * Holds the bound dialog until unbind. Null afterwards, which is how a repeated unbind is
     * detected.
     */
    private BajiCoinDialog target;

    @UiThread
    public BajiCoinDialog_ViewBinding(final BajiCoinDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source. The quoted text only names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.wc, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.wc, "field 'rlAlipay'", RelativeLayout.class);
        // The raw view is kept separately because unbind nulls target.rlAlipay before it removes
        // the listener, so the view can no longer be reached through the field.
        alipayView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap produces one onViewClicked call. All four clickable views share that handler, which
        // receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.y0, "field 'rlWxpay' and method 'onViewClicked'");
        target.rlWxpay = Utils.castView(view, R.id.y0, "field 'rlWxpay'", RelativeLayout.class);
        wxpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only looked up and cast. findRequiredViewAsType fails
        // if the id is missing or the view has another type.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.pu, "field 'llBottom'", FrameLayout.class);
        target.rvBuy = Utils.findRequiredViewAsType(source, R.id.y9, "field 'rvBuy'", RecyclerView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.a3g, "field 'tvBalance'", TextView.class);
        target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.a3h, "field 'tvBalanceValue'", TextView.class);
        target.tagBa = Utils.findRequiredViewAsType(source, R.id.a1m, "field 'tagBa'", TextView.class);
        target.tagSeconds = Utils.findRequiredViewAsType(source, R.id.a1p, "field 'tagSeconds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.abk, "field 'vClose' and method 'onViewClicked'");
        target.vClose = Utils.castView(view, R.id.abk, "field 'vClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vCoin = Utils.findRequiredViewAsType(source, R.id.abl, "field 'vCoin'", RelativeLayout.class);
        target.clPay = Utils.findRequiredViewAsType(source, R.id.ev, "field 'clPay'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.c9, "field 'bnHuaweiPay' and method 'onViewClicked'");
        target.bnHuaweiPay = Utils.castView(view, R.id.c9, "field 'bnHuaweiPay'", TextView.class);
        huaweiPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clHuawei = Utils.findRequiredViewAsType(source, R.id.es, "field 'clHuawei'", ConstraintLayout.class);
        target.orderGenerating = Utils.findRequiredViewAsType(source, R.id.t7, "field 'orderGenerating'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BajiCoinDialog target = this.target;
        // A second unbind throws here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAlipay = null;
        target.rlWxpay = null;
        target.llBottom = null;
        target.rvBuy = null;
        target.tvBalance = null;
        target.tvBalanceValue = null;
        target.tagBa = null;
        target.tagSeconds = null;
        target.vClose = null;
        target.vCoin = null;
        target.clPay = null;
        target.bnHuaweiPay = null;
        target.clHuawei = null;
        target.orderGenerating = null;
        
        // The listeners are cleared so the released views no longer hold the anonymous listeners,
        // which reference the dialog.
        alipayView.setOnClickListener(null);
        alipayView = null;
        wxpayView.setOnClickListener(null);
        wxpayView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        huaweiPayView.setOnClickListener(null);
        huaweiPayView = null;
    }
    /**
     * Kept only so unbind can remove the click listeners. Each is null after unbind.
     */
    private View alipayView;
    private View wxpayView;
    private View closeView;
    private View huaweiPayView;
}
