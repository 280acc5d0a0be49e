/*
 * Binds AppealDialog's views from its inflated layout and sends the commit button's clicks to
 * onViewClicked, then clears those references on unbind. The constructor needs every listed view
 * to be present. unbind may run only once; a second call throws.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class AppealDialog_ViewBinding implements Unbinder {
    private AppealDialog target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View viewBnCommit;

    @UiThread
    public AppealDialog_ViewBinding(final AppealDialog target, View source) {
        this.target = target;

        View view;
        target.rvReason = Utils.findRequiredViewAsType(source, R.id.yo, "field 'rvReason'", RecyclerView.class);
        target.cFrame = Utils.findRequiredView(source, R.id.fh, "field 'cFrame'");
        target.etReason = Utils.findRequiredViewAsType(source, R.id.hp, "field 'etReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.c0, "field 'bnCommit' and method 'onViewClicked'");
        target.bnCommit = view;
        viewBnCommit = view;
        // DebouncingOnClickListener drops a click that comes too quickly after another, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the check above.
        this.target = null;

        target.rvReason = null;
        target.cFrame = null;
        target.etReason = null;
        target.bnCommit = null;

        viewBnCommit.setOnClickListener(null);
        viewBnCommit = null;
    }
}
