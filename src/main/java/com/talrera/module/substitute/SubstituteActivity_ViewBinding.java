/*
 * Connects SubstituteActivity's bound fields and its onClick handler to views in the inflated
 * layout, and unbind disconnects them again. The constructor looks up each required view by id and
 * casts it to the field's type. It keeps each clickable view in its own field so that unbind can
 * later remove the listeners. The constructor must run once before unbind, and a second unbind
 * throws.
 */
package com.talrera.module.substitute;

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

public class SubstituteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SubstituteActivity target;

    private View viewBack;
    private View viewFriends;
    private View viewCircle;
    private View viewRecord;

    @UiThread
    public SubstituteActivity_ViewBinding(final SubstituteActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error that findRequiredView
        // raises when the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.ku, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ku, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // Each listener is debounced and forwards to the same target.onClick, which tells the four
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.y4, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.a6a, "field 'tvFriends' and method 'onClick'");
        target.tvFriends = Utils.castView(view, R.id.a6a, "field 'tvFriends'", TextView.class);
        viewFriends = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a46, "field 'tvCircle' and method 'onClick'");
        target.tvCircle = Utils.castView(view, R.id.a46, "field 'tvCircle'", TextView.class);
        viewCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ny is wired only to the click handler, so no field receives it.
        view = Utils.findRequiredView(source, R.id.ny, "method 'onClick'");
        viewRecord = view;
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
        SubstituteActivity target = this.target;
        // Clearing target before anything else makes any later call fail here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mRv = null;
        target.tvFriends = null;
        target.tvCircle = null;

        // Removing the listeners drops the anonymous listeners' hold on target, and nulling the
        // view fields drops the layout views.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFriends.setOnClickListener(null);
        viewFriends = null;
        viewCircle.setOnClickListener(null);
        viewCircle = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
    }
}
