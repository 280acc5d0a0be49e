/*
 * Binds ExpressDialog's list view and sends clicks on the confirm button to onViewClicked, then
 * undoes both on unbind. The confirm view is kept only here, because the dialog has no field for
 * it. A second unbind throws.
 */
package com.talrera.module.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class ExpressDialog_ViewBinding implements Unbinder {
    private ExpressDialog target;

    private View viewConfirm;

    @UiThread
    public ExpressDialog_ViewBinding(final ExpressDialog target, View source) {
        this.target = target;

        View view;
        target.rvExpress = Utils.findRequiredViewAsType(source, R.id.yi, "field 'rvExpress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bz, "method 'onViewClicked'");
        viewConfirm = view;
        // Debounced, so a quick double tap confirms and dismisses only once.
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
        ExpressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated call fails the check above.
        this.target = null;

        target.rvExpress = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
