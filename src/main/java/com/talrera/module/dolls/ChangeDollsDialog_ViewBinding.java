/*
 * Connects a ChangeDollsDialog to its layout. The constructor looks up four views by id and stores
 * them in the dialog's fields, then finds the cancel and confirm views and sends their clicks to
 * onViewClicked. unbind clears those fields, detaches both listeners and drops the dialog
 * reference.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class ChangeDollsDialog_ViewBinding implements Unbinder {
    private ChangeDollsDialog target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public ChangeDollsDialog_ViewBinding(final ChangeDollsDialog target, View source) {
        this.target = target;

        target.vBg = Utils.findRequiredView(source, R.id.abb, "field 'vBg'");
        target.tvSelectDolls = Utils.findRequiredViewAsType(source, R.id.a9m, "field 'tvSelectDolls'", TextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.abu, "field 'vLine'");
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.v_, "field 'recycleView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.f7, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on because onViewClicked picks its branch by that
                // view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.t2, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeDollsDialog target = this.target;
        // A second unbind throws rather than running on state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBg = null;
        target.tvSelectDolls = null;
        target.vLine = null;
        target.recycleView = null;

        // The listeners are removed so the views no longer hold the dialog through the anonymous
        // classes, which capture target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
