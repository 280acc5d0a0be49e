/*
 * Binds VipActivity's views by id and routes both open controls to its onClick through debouncing
 * click listeners. The constructor looks up each required view, failing if one is missing or of
 * the wrong type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * may run only once: it clears the activity's view fields and both listeners, and a second call
 * throws.
 */
package com.talrera.module.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    private View openTextView;
    private View openButtonView;

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.y4, "field 'mRv'", RecyclerView.class);
        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.a95, "field 'mTvRmb'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.a5p, "field 'mTvEndTime'", TextView.class);
        target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.a83, "field 'mTvOldPrice'", TextView.class);
        // The a84 view is both the mTvOpen field and a click source, so it is looked up once and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.a84, "field 'mTvOpen' and method 'onClick'");
        target.mTvOpen = Utils.castView(view, R.id.a84, "field 'mTvOpen'", TextView.class);
        openTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // aby has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.aby, "method 'onClick'");
        openButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRv = null;
        target.mTvRmb = null;
        target.mTvEndTime = null;
        target.mTvOldPrice = null;
        target.mTvOpen = null;

        openTextView.setOnClickListener(null);
        openTextView = null;
        openButtonView.setOnClickListener(null);
        openButtonView = null;
    }
}
