/*
 * Connects a CaughtDollFragment to the views of its inflated layout. The constructor looks each
 * view up by id inside the given root and stores it in the matching field of the fragment. Later,
 * unbind clears those fields and its own reference. Construction must come first, and unbind may
 * run only once.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.BabushkaText;
import com.talrera.view.CusRefreshLayout;

public class CaughtDollFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind can be detected.
     */
    private CaughtDollFragment target;

    @UiThread
    public CaughtDollFragment_ViewBinding(CaughtDollFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found under source, and the quoted text names
        // the field in that error. tv_exchange and bn_commit stay plain View, so no cast is made
        // for them.
        target.tv_exchange = Utils.findRequiredView(source, R.id.a5q, "field 'tv_exchange'");
        target.bn_commit = Utils.findRequiredView(source, R.id.c0, "field 'bn_commit'");
        // The AsType lookups also cast the view, and fail if the view found is not of the named
        // class.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.a4n, "field 'tvCount'", BabushkaText.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.v9, "field 'recycle'", RecyclerView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.yq, "field 'rvRecommend'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.a1_, "field 'swipe'", CusRefreshLayout.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.xf, "field 'rl_root'", RelativeLayout.class);
        target.rlInfoTitle = Utils.findRequiredViewAsType(source, R.id.wx, "field 'rlInfoTitle'", RelativeLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.d0, "field 'bottomLayout'", LinearLayout.class);
        target.v_empty = Utils.findRequiredViewAsType(source, R.id.abn, "field 'v_empty'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the fragment's fields can be cleared through it before the instance
        // reference is dropped.
        CaughtDollFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_exchange = null;
        target.bn_commit = null;
        target.tvCount = null;
        target.recycle = null;
        target.rvRecommend = null;
        target.swipe = null;
        target.rl_root = null;
        target.rlInfoTitle = null;
        target.bottomLayout = null;
        target.v_empty = null;

        // Clearing the reference makes any later unbind throw instead of touching the fragment
        // again.
        this.target = null;
    }
}
