/*
 * Binds the views of CommitOrderActivity's layout to the activity's fields and routes clicks on
 * eight views to the activity's onViewClicked method. The constructor finds each id under the
 * given root view and casts it to the field's widget type, or keeps it as a plain View. For each
 * clickable view, it stores a private reference and attaches a listener. unbind nulls the
 * activity's fields first and then detaches the eight listeners, so it depends on those stored
 * references. unbind may be called only once.
 */
package com.talrera.module.dolls.dollsorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

import me.grantland.widget.AutofitTextView;

public class CommitOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses null here as its only way to detect a
     * repeated call.
     */
    private CommitOrderActivity target;

    private View tvOrderCommitView;

    private View ivProblemView;

    private View rlReceiveInfoView;

    private View bnCouponView;

    private View bnChooseExpressView;

    /**
     * Holds the same view as target.coinPayView. It is kept separately so the listener can still
     * be removed after the activity field has been cleared.
     */
    private View vView;

    private View tvRmbView;

    /**
     * The view with id ku is bound only for clicks, so viewKu is the only reference unbind has to
     * it.
     */
    private View viewKu;

    @UiThread
    public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
        this.target = target;

        View view;
        // tvOrderCommit is both a field and a click source. The view is cast for the activity
        // field and also kept uncast in tvOrderCommitView so its listener can be detached.
        view = Utils.findRequiredView(source, R.id.a86, "field 'tvOrderCommit' and method 'onViewClicked'");
        target.tvOrderCommit = Utils.castView(view, R.id.a86, "field 'tvOrderCommit'", TextView.class);
        tvOrderCommitView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // re-enabled on the main thread, so repeated taps on this view do not call onViewClicked
        // more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All eight listeners forward to the same method with the clicked view, so
                // onViewClicked must branch on which view it receives.
                target.onViewClicked(clickedView);
            }
        });
        target.rvDoll = Utils.findRequiredViewAsType(source, R.id.yg, "field 'rvDoll'", RecyclerView.class);
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.a38, "field 'tvAnnounce'", TextView.class);
        // In this activity vAnnounce is bound as an uncast View, because no widget type is checked
        // for it here.
        target.vAnnounce = Utils.findRequiredView(source, R.id.ab_, "field 'vAnnounce'");
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.a4n, "field 'tvTotalFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nk, "field 'ivProblem' and method 'onViewClicked'");
        target.ivProblem = Utils.castView(view, R.id.nk, "field 'ivProblem'", ImageView.class);
        ivProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvInputReceiveAddr = Utils.findRequiredViewAsType(source, R.id.a6n, "field 'tvInputReceiveAddr'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'tvRealName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.a8i, "field 'tvPhoneNumber'", TextView.class);
        target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.a8y, "field 'tvReceiveAddr'", TextView.class);
        target.rlReceiveAddr = Utils.findRequiredViewAsType(source, R.id.xb, "field 'rlReceiveAddr'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.xc, "field 'rlReceiveInfo' and method 'onViewClicked'");
        target.rlReceiveInfo = Utils.castView(view, R.id.xc, "field 'rlReceiveInfo'", RelativeLayout.class);
        rlReceiveInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vLine1 = Utils.findRequiredView(source, R.id.abv, "field 'vLine1'");
        target.tvUsecoupon = Utils.findRequiredViewAsType(source, R.id.aa0, "field 'tvUsecoupon'", TextView.class);
        target.tvLeftCoupon = Utils.findRequiredViewAsType(source, R.id.a76, "field 'tvLeftCoupon'", TextView.class);
        // cbCoupon is stored as a plain View without a cast, so the activity only gets View
        // methods on it without casting it itself.
        target.cbCoupon = Utils.findRequiredView(source, R.id.dl, "field 'cbCoupon'");
        target.vCoupon = Utils.findRequiredViewAsType(source, R.id.ir, "field 'vCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.c1, "field 'bnCoupon' and method 'onViewClicked'");
        target.bnCoupon = Utils.castView(view, R.id.c1, "field 'bnCoupon'", LinearLayout.class);
        bnCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vLine2 = Utils.findRequiredView(source, R.id.abw, "field 'vLine2'");
        target.tokenMail = Utils.findRequiredViewAsType(source, R.id.a2l, "field 'tokenMail'", TextView.class);
        target.tvFreeCount = Utils.findRequiredViewAsType(source, R.id.a6_, "field 'tvFreeCount'", TextView.class);
        target.vExpressFree = Utils.findRequiredViewAsType(source, R.id.hx, "field 'vExpressFree'", TextView.class);
        target.vExpressIndy = Utils.findRequiredViewAsType(source, R.id.abo, "field 'vExpressIndy'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bw, "field 'bnChooseExpress' and method 'onViewClicked'");
        target.bnChooseExpress = Utils.castView(view, R.id.bw, "field 'bnChooseExpress'", RelativeLayout.class);
        bnChooseExpressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // coinPayView is clickable but needs no cast, so the view goes straight into the activity
        // field and into vView.
        view = Utils.findRequiredView(source, R.id.ab5, "field 'coinPayView' and method 'onViewClicked'");
        target.coinPayView = view;
        vView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.a69, "field 'tvFree'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.a59, "field 'tvDesc'", TextView.class);
        // tvRmbMoney must be an AutofitTextView from the autofit widget library; a plain TextView
        // at this id would fail castView.
        target.tvRmbMoney = Utils.findRequiredViewAsType(source, R.id.a96, "field 'tvRmbMoney'", AutofitTextView.class);
        view = Utils.findRequiredView(source, R.id.a95, "field 'tvRmb' and method 'onViewClicked'");
        target.tvRmb = Utils.castView(view, R.id.a95, "field 'tvRmb'", TextView.class);
        tvRmbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.conSelectPay = Utils.findRequiredViewAsType(source, R.id.f_, "field 'conSelectPay'", ConstraintLayout.class);
        target.tokenTotal = Utils.findRequiredViewAsType(source, R.id.a2m, "field 'tokenTotal'", TextView.class);
        target.perNormal = Utils.findRequiredViewAsType(source, R.id.tj, "field 'perNormal'", PercentRelativeLayout.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.eq, "field 'clBottom'", ConstraintLayout.class);
        // This id has no activity field, so only a listener is attached and the description names
        // just the method.
        view = Utils.findRequiredView(source, R.id.ku, "method 'onViewClicked'");
        viewKu = view;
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
        // Reading target into a local and nulling the field before any other step makes a second
        // unbind throw at the null check.
        CommitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields are cleared first and the listener views below are cleared after them.
        // Nothing here reads the activity fields again, so this order is safe.
        target.tvOrderCommit = null;
        target.rvDoll = null;
        target.tvAnnounce = null;
        target.vAnnounce = null;
        target.tvTotalFee = null;
        target.ivProblem = null;
        target.tvInputReceiveAddr = null;
        target.tvRealName = null;
        target.tvPhoneNumber = null;
        target.tvReceiveAddr = null;
        target.rlReceiveAddr = null;
        target.rlReceiveInfo = null;
        target.vLine1 = null;
        target.tvUsecoupon = null;
        target.tvLeftCoupon = null;
        target.cbCoupon = null;
        target.vCoupon = null;
        target.bnCoupon = null;
        target.vLine2 = null;
        target.tokenMail = null;
        target.tvFreeCount = null;
        target.vExpressFree = null;
        target.vExpressIndy = null;
        target.bnChooseExpress = null;
        target.coinPayView = null;
        target.tvFree = null;
        target.tvDesc = null;
        target.tvRmbMoney = null;
        target.tvRmb = null;
        target.conSelectPay = null;
        target.tokenTotal = null;
        target.perNormal = null;
        target.clBottom = null;

        // Each listener holds the activity through the captured constructor parameter. Setting the
        // listeners to null and then dropping the stored views stops the views and this binding
        // from keeping the activity alive.
        tvOrderCommitView.setOnClickListener(null);
        tvOrderCommitView = null;
        ivProblemView.setOnClickListener(null);
        ivProblemView = null;
        rlReceiveInfoView.setOnClickListener(null);
        rlReceiveInfoView = null;
        bnCouponView.setOnClickListener(null);
        bnCouponView = null;
        bnChooseExpressView.setOnClickListener(null);
        bnChooseExpressView = null;
        vView.setOnClickListener(null);
        vView = null;
        tvRmbView.setOnClickListener(null);
        tvRmbView = null;
        viewKu.setOnClickListener(null);
        viewKu = null;
    }
}
