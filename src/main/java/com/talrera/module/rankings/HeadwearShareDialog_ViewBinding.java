/*
 * Fills the view fields of HeadwearShareDialog from its inflated layout and wires two of the share
 * entries to its onViewClicked. Every lookup is by resource id and throws if the view is missing
 * or of another type, so the layout must contain each id. unbind nulls every bound field, removes
 * the two listeners and can run only once per binding.
 */
package com.talrera.module.rankings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class HeadwearShareDialog_ViewBinding implements Unbinder {
    private HeadwearShareDialog target;

    /**
     * Only views that received listeners are kept, since unbind must reach them after the fields
     * are nulled.
     */
    private View llSinaWeiboView;
    private View llQqView;

    @UiThread
    public HeadwearShareDialog_ViewBinding(HeadwearShareDialog target, View source) {
        this.target = target;

        // llWxPengyouquan and llWxHaoyou are bound as fields only; no click listener is set on
        // them here.
        target.llWxPengyouquan = Utils.findRequiredViewAsType(source, R.id.rq, "field 'llWxPengyouquan'", ConstraintLayout.class);
        target.llWxHaoyou = Utils.findRequiredViewAsType(source, R.id.ro, "field 'llWxHaoyou'", ConstraintLayout.class);
        View view;
        // llSinaWeibo and llQq get both a field and a listener, and their views are kept in
        // llSinaWeiboView and llQqView for unbind.
        view = Utils.findRequiredView(source, R.id.rc, "field 'llSinaWeibo' and method 'onViewClicked'");
        target.llSinaWeibo = Utils.castView(view, R.id.rc, "field 'llSinaWeibo'", ConstraintLayout.class);
        llSinaWeiboView = view;
        // Each listener passes the clicked view to onViewClicked, which must tell the entries
        // apart by view id; the debouncing base ignores clicks arriving before it re-enables on
        // the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qx, "field 'llQq' and method 'onViewClicked'");
        target.llQq = Utils.castView(view, R.id.qx, "field 'llQq'", ConstraintLayout.class);
        llQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain view fields follow; a missing id or a view of another class aborts binding with an
        // exception naming the field.
        target.rankShareAvatar = Utils.findRequiredViewAsType(source, R.id.ul, "field 'rankShareAvatar'", ImageView.class);
        target.rankShareAvatarBorder = Utils.findRequiredViewAsType(source, R.id.um, "field 'rankShareAvatarBorder'", ImageView.class);
        target.rankShareCatchWeek = Utils.findRequiredViewAsType(source, R.id.uq, "field 'rankShareCatchWeek'", TextView.class);
        target.rankShareCatchOne = Utils.findRequiredViewAsType(source, R.id.uo, "field 'rankShareCatchOne'", TextView.class);
        target.rankShareName = Utils.findRequiredViewAsType(source, R.id.ur, "field 'rankShareName'", TextView.class);
        target.rankTimeUp = Utils.findRequiredViewAsType(source, R.id.ux, "field 'rankTimeUp'", TextView.class);
        target.rankTimeDown = Utils.findRequiredViewAsType(source, R.id.uw, "field 'rankTimeDown'", TextView.class);
        target.rankShareRank = Utils.findRequiredViewAsType(source, R.id.ut, "field 'rankShareRank'", TextView.class);
        target.rankOneImg = Utils.findRequiredViewAsType(source, R.id.uj, "field 'rankOneImg'", ImageView.class);
        target.rankImgTwo1 = Utils.findRequiredViewAsType(source, R.id.ug, "field 'rankImgTwo1'", ImageView.class);
        target.rankImgTwo2 = Utils.findRequiredViewAsType(source, R.id.uh, "field 'rankImgTwo2'", ImageView.class);
        // rankRcyc is bound as a plain RecyclerView; no adapter or layout manager is set here.
        target.rankRcyc = Utils.findRequiredViewAsType(source, R.id.uk, "field 'rankRcyc'", RecyclerView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ui, "field 'ivCode'", ImageView.class);
        target.rankShareBackBtn = Utils.findRequiredViewAsType(source, R.id.un, "field 'rankShareBackBtn'", ImageView.class);
        target.headwearshareImg = Utils.findRequiredViewAsType(source, R.id.jb, "field 'headwearshareImg'", ImageView.class);
        target.rankShareRoot = Utils.findRequiredViewAsType(source, R.id.uu, "field 'rankShareRoot'", RelativeLayout.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.rj, "field 'llTwo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadwearShareDialog target = this.target;
        // Guards against a second unbind: the target reference is dropped first, so a repeat call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWxPengyouquan = null;
        target.llWxHaoyou = null;
        target.llSinaWeibo = null;
        target.llQq = null;
        target.rankShareAvatar = null;
        target.rankShareAvatarBorder = null;
        target.rankShareCatchWeek = null;
        target.rankShareCatchOne = null;
        target.rankShareName = null;
        target.rankTimeUp = null;
        target.rankTimeDown = null;
        target.rankShareRank = null;
        target.rankOneImg = null;
        target.rankImgTwo1 = null;
        target.rankImgTwo2 = null;
        target.rankRcyc = null;
        target.ivCode = null;
        target.rankShareBackBtn = null;
        target.headwearshareImg = null;
        target.rankShareRoot = null;
        target.llTwo = null;

        // Detaches the two listeners the constructor set and drops the stored views, so this
        // binding keeps no views alive.
        llSinaWeiboView.setOnClickListener(null);
        llSinaWeiboView = null;
        llQqView.setOnClickListener(null);
        llQqView = null;
    }
}
