/*
 * Connects SubstituteRecordActivity's bound fields and its onClick handler to views in the
 * inflated layout, and unbind disconnects them again. The title bar and list are both looked up by
 * id, cast and given debounced listeners that forward to onClick. The refresh layout and
 * empty-state text are bound as fields only. unbind may run once and throws if called again.
 */
package com.talrera.module.substitute;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.TitleBar;

public class SubstituteRecordActivity_ViewBinding implements Unbinder {
    private SubstituteRecordActivity target;

    private View viewTitlebar;
    private View viewRv;

    @UiThread
    public SubstituteRecordActivity_ViewBinding(final SubstituteRecordActivity target, View source) {
        this.target = target;

        View view;
        // The clickable views are also kept in their own fields so that unbind can remove their
        // listeners.
        view = Utils.findRequiredView(source, R.id.a2k, "field 'mTitlebar' and method 'onClick'");
        target.mTitlebar = Utils.castView(view, R.id.a2k, "field 'mTitlebar'", TitleBar.class);
        viewTitlebar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.y4, "field 'mRv' and method 'onClick'");
        target.mRv = Utils.castView(view, R.id.y4, "field 'mRv'", RecyclerView.class);
        viewRv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two views have no click handler, so only the target fields receive them.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.a7y, "field 'tvNoContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubstituteRecordActivity target = this.target;
        // target being null marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlebar = null;
        target.mRv = null;
        target.swipeRefreshLayout = null;
        target.tvNoContent = null;

        viewTitlebar.setOnClickListener(null);
        viewTitlebar = null;
        viewRv.setOnClickListener(null);
        viewRv = null;
    }
}
