/*
 * Looks up each of VipChargeDialog's bound views in the inflated layout and assigns it to the
 * matching field, failing if a required view is missing or has the wrong type. unbind clears every
 * field and the stored target, so it may be called only once, and a second call throws
 * IllegalStateException. No click handlers are attached here.
 */
package com.talrera.module.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class VipChargeDialog_ViewBinding implements Unbinder {
    private VipChargeDialog target;

    @UiThread
    public VipChargeDialog_ViewBinding(VipChargeDialog target, View source) {
        this.target = target;

        target.base = Utils.findRequiredView(source, R.id.be, "field 'base'");
        target.anchor = Utils.findRequiredView(source, R.id.am, "field 'anchor'");
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.oi, "field 'ivTitle'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.a_o, "field 'tvTip'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.f7, "field 'close'", ImageView.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.kl, "field 'ivAnim'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.y4, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before the fields, so a repeat call finds null and fails
        // at once.
        VipChargeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.base = null;
        target.anchor = null;
        target.ivTitle = null;
        target.tvTip = null;
        target.close = null;
        target.ivAnim = null;
        target.rv = null;
    }
}
