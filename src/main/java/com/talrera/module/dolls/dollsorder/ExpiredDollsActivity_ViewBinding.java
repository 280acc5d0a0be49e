/*
 * ButterKnife binding for ExpiredDollsActivity. The constructor looks up each required view in
 * source and stores it in the activity's fields. It also gives R.id.mw a debounced listener that
 * forwards to onViewClicked. unbind nulls those fields, detaches the listener, and may run only
 * once per binding.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class ExpiredDollsActivity_ViewBinding implements Unbinder {
    private ExpiredDollsActivity target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View recordView;

    @UiThread
    public ExpiredDollsActivity_ViewBinding(final ExpiredDollsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field in the
        // message.
        target.bnBack = Utils.findRequiredView(source, R.id.ku, "field 'bnBack'");
        target.rvDoll = Utils.findRequiredViewAsType(source, R.id.yg, "field 'rvDoll'", RecyclerView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.a89, "field 'tvOrderNo'", TextView.class);
        target.tvCatchTime = Utils.findRequiredViewAsType(source, R.id.a40, "field 'tvCatchTime'", TextView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.a5t, "field 'tvExpireTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mw, "method 'onViewClicked'");
        recordView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked is not run twice
        // for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpiredDollsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's own reference is cleared first, so any later unbind call fails the check
        // above.
        this.target = null;

        target.bnBack = null;
        target.rvDoll = null;
        target.tvOrderNo = null;
        target.tvCatchTime = null;
        target.tvExpireTime = null;

        recordView.setOnClickListener(null);
        recordView = null;
    }
}
