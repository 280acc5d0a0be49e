/*
 * Binds the views of CheckDollsActivity's layout to the activity's fields and sends clicks on five
 * of those views to the activity's single onViewClicked method. The constructor looks up each id
 * under the given root view, casting where the field has a concrete widget type. It keeps its own
 * references to the five clickable views so that unbind can detach their listeners later. unbind
 * clears every bound field and listener, and it can succeed only once per binding.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;

public class CheckDollsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind; unbind treats a null value as
     * proof that the bindings were already cleared.
     */
    private CheckDollsActivity target;

    /**
     * Kept only so unbind can remove the click listener after target.bnLogistics has already been
     * set to null.
     */
    private View bnLogisticsView;

    private View copyEmsNoView;

    private View addressLayoutView;

    /**
     * The views with ids fn and fo have no field on the activity, so viewFn and viewFo are the
     * only references through which unbind can reach their listeners.
     */
    private View viewFn;

    private View viewFo;

    @UiThread
    public CheckDollsActivity_ViewBinding(final CheckDollsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent, and the quoted
        // description is used only in that error message. castView on the next line throws if the
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.ce, "field 'bnLogistics' and method 'onViewClicked'");
        target.bnLogistics = Utils.castView(view, R.id.ce, "field 'bnLogistics'", TextView.class);
        bnLogisticsView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and re-enabled on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart, for example by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.newtitlebar = Utils.findRequiredViewAsType(source, R.id.su, "field 'newtitlebar'", NewTitleBar.class);
        target.rvDoll = Utils.findRequiredViewAsType(source, R.id.yg, "field 'rvDoll'", RecyclerView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.a89, "field 'tvOrderNo'", TextView.class);
        target.tvCatchTime = Utils.findRequiredViewAsType(source, R.id.a40, "field 'tvCatchTime'", TextView.class);
        target.tv_credits = Utils.findRequiredViewAsType(source, R.id.a4y, "field 'tv_credits'", TextView.class);
        // credits_layout is looked up with findRequiredView and no cast, so the activity field is
        // only known to be a View.
        target.credits_layout = Utils.findRequiredView(source, R.id.fr, "field 'credits_layout'");
        target.tvCurState = Utils.findRequiredViewAsType(source, R.id.a4z, "field 'tvCurState'", TextView.class);
        target.state_coin = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'state_coin'", ImageView.class);
        target.state_content = Utils.findRequiredViewAsType(source, R.id.a0y, "field 'state_content'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'tvRealName'", TextView.class);
        target.sa_layout = Utils.findRequiredView(source, R.id.yy, "field 'sa_layout'");
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.a8i, "field 'tvPhoneNumber'", TextView.class);
        target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.a8y, "field 'tvReceiveAddr'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.a5y, "field 'tvFee'", TextView.class);
        // etNote is checked only as a TextView, so any TextView subclass placed at this id is
        // accepted.
        target.etNote = Utils.findRequiredViewAsType(source, R.id.hn, "field 'etNote'", TextView.class);
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.a38, "field 'tvAnnounce'", TextView.class);
        target.vAnnounce = Utils.findRequiredViewAsType(source, R.id.ab_, "field 'vAnnounce'", PercentFrameLayout.class);
        target.address_content = Utils.findRequiredViewAsType(source, R.id.ab, "field 'address_content'", TextView.class);
        target.ems_no = Utils.findRequiredViewAsType(source, R.id.h6, "field 'ems_no'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fm, "field 'copy_ems_no' and method 'onViewClicked'");
        target.copy_ems_no = Utils.castView(view, R.id.fm, "field 'copy_ems_no'", TextView.class);
        copyEmsNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tracking_number = Utils.findRequiredView(source, R.id.a2t, "field 'tracking_number'");
        target.address_time = Utils.findRequiredViewAsType(source, R.id.ad, "field 'address_time'", TextView.class);
        // address_layout is bound as a plain View but is clickable, so it follows the same lookup,
        // keep-reference and listener steps as the typed clickable views.
        view = Utils.findRequiredView(source, R.id.ac, "field 'address_layout' and method 'onViewClicked'");
        target.address_layout = view;
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.send_layout = Utils.findRequiredView(source, R.id.zq, "field 'send_layout'");
        target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.a9r, "field 'tv_send_time'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.ph, "field 'line'");
        target.express = Utils.findRequiredView(source, R.id.hw, "field 'express'");
        target.resubmit_layout = Utils.findRequiredViewAsType(source, R.id.vh, "field 'resubmit_layout'", ConstraintLayout.class);
        target.resubmit = Utils.findRequiredViewAsType(source, R.id.vg, "field 'resubmit'", TextView.class);
        target.resubmit_tag = Utils.findRequiredViewAsType(source, R.id.vi, "field 'resubmit_tag'", TextView.class);
        target.goto_logistics = Utils.findRequiredView(source, R.id.j0, "field 'goto_logistics'");
        target.llRewardInfo = Utils.findRequiredView(source, R.id.r3, "field 'llRewardInfo'");
        target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.a3c, "field 'tvArrivalTime'", TextView.class);
        // These ids are bound only for their click listener and have no field on the activity, so
        // the lookup description names just the method.
        view = Utils.findRequiredView(source, R.id.fn, "method 'onViewClicked'");
        viewFn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fo, "method 'onViewClicked'");
        viewFo = view;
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
        // Copying target to a local and nulling the field first makes a second call hit the null
        // check and throw, rather than clearing an activity twice.
        CheckDollsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to its views. After this point the
        // activity must not use any of these fields.
        target.bnLogistics = null;
        target.newtitlebar = null;
        target.rvDoll = null;
        target.tvOrderNo = null;
        target.tvCatchTime = null;
        target.tv_credits = null;
        target.credits_layout = null;
        target.tvCurState = null;
        target.state_coin = null;
        target.state_content = null;
        target.tvRealName = null;
        target.sa_layout = null;
        target.tvPhoneNumber = null;
        target.tvReceiveAddr = null;
        target.tvFee = null;
        target.etNote = null;
        target.tvAnnounce = null;
        target.vAnnounce = null;
        target.address_content = null;
        target.ems_no = null;
        target.copy_ems_no = null;
        target.tracking_number = null;
        target.address_time = null;
        target.address_layout = null;
        target.send_layout = null;
        target.tv_send_time = null;
        target.line = null;
        target.express = null;
        target.resubmit_layout = null;
        target.resubmit = null;
        target.resubmit_tag = null;
        target.goto_logistics = null;
        target.llRewardInfo = null;
        target.tvArrivalTime = null;

        // Each listener captured the activity through the final constructor parameter. Removing
        // the listeners ensures the views no longer hold that reference, and nulling the stored
        // views then drops the binding's own references.
        bnLogisticsView.setOnClickListener(null);
        bnLogisticsView = null;
        copyEmsNoView.setOnClickListener(null);
        copyEmsNoView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        viewFn.setOnClickListener(null);
        viewFn = null;
        viewFo.setOnClickListener(null);
        viewFo = null;
    }
}
