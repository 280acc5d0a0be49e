/*
 * ButterKnife binding for LogisticsActivity. The constructor resolves each required view from
 * source into the activity's fields. R.id.a4m is both the tvCopy field and a debounced click
 * target that forwards to onViewClicked. unbind nulls the fields, removes that listener, and
 * throws if called again.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;
    /**
     * Holds the clickable view so unbind can remove its listener after the activity's field is
     * cleared.
     */
    private View copyView;

    @UiThread
    public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
        this.target = target;

        View view;
        target.ivExpress = Utils.findRequiredViewAsType(source, R.id.m1, "field 'ivExpress'", ImageView.class);
        target.tvExpress = Utils.findRequiredViewAsType(source, R.id.a5x, "field 'tvExpress'", TextView.class);
        target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.a60, "field 'tvExpressNo'", TextView.class);
        // One lookup serves two bindings: the view found here is both cast into tvCopy and given
        // the click listener. The error message names both uses.
        view = Utils.findRequiredView(source, R.id.a4m, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.a4m, "field 'tvCopy'", TextView.class);
        copyView = view;
        // Debouncing drops rapid repeat taps, so one double tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Lookup order does not matter; each field is resolved independently from source.
        target.rvExpress = Utils.findRequiredViewAsType(source, R.id.yi, "field 'rvExpress'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        // Guards against unbinding twice; the first call leaves target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivExpress = null;
        target.tvExpress = null;
        target.tvExpressNo = null;
        target.tvCopy = null;
        target.rvExpress = null;

        // copyView is still set here even though the activity's tvCopy field was nulled just
        // above.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
