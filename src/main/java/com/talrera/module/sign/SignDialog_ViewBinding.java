/*
 * Binds SignDialog's views to its fields by resource id, wires the award frame's clicks to
 * onViewClicked, and undoes both in unbind. The constructor must run on the inflated layout before
 * the dialog uses any view field. unbind can succeed only once, because a second call finds target
 * null and throws.
 */
package com.talrera.module.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class SignDialog_ViewBinding implements Unbinder {
    private SignDialog target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields have been
     * cleared.
     */
    private View awardFrameView;

    @UiThread
    public SignDialog_ViewBinding(SignDialog target, View source) {
        this.target = target;

        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.kl, "field 'ivAnim'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.oi, "field 'ivTitle'", ImageView.class);
        View view;
        // The view is looked up once and then cast, because it serves both as the awardFrame field
        // and as the click source; the description string names both in any missing-view error.
        view = Utils.findRequiredView(source, R.id.b6, "field 'awardFrame' and method 'onViewClicked'");
        target.awardFrame = Utils
                .castView(view, R.id.b6, "field 'awardFrame'", ConstraintLayout.class);
        awardFrameView = view;
        // Passes clicks through DebouncingOnClickListener, which drops rapid repeats before they
        // reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.a_t, "field 'tvTips'", TextView.class);
        target.ivAward = Utils.findRequiredViewAsType(source, R.id.ks, "field 'ivAward'", ImageView.class);
        target.tvAwardValue = Utils.findRequiredViewAsType(source, R.id.a3f, "field 'tvAwardValue'", TextView.class);
        target.ivLights = Utils.findRequiredViewAsType(source, R.id.my, "field 'ivLights'", ImageView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.f7, "field 'close'", ImageView.class);
        target.ivCoin1 = Utils.findRequiredViewAsType(source, R.id.li, "field 'ivCoin1'", ImageView.class);
        target.ivCoin2 = Utils.findRequiredViewAsType(source, R.id.lj, "field 'ivCoin2'", ImageView.class);
        target.ivCoin3 = Utils.findRequiredViewAsType(source, R.id.lk, "field 'ivCoin3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind call throw.
        this.target = null;

        target.ivAnim = null;
        target.ivTitle = null;
        target.awardFrame = null;
        target.tvTips = null;
        target.ivAward = null;
        target.tvAwardValue = null;
        target.ivLights = null;
        target.close = null;
        target.ivCoin1 = null;
        target.ivCoin2 = null;
        target.ivCoin3 = null;

        // Removing the listener stops the view from keeping the listener, and through it the
        // dialog, reachable after unbinding.
        awardFrameView.setOnClickListener(null);
        awardFrameView = null;
    }
}
