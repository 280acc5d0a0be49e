/*
 * Connects AppealRecordActivity's list and refresh-layout fields to views found under the given
 * source view, and nulls them again in unbind so the activity stops referencing them.
 */
package com.talrera.module.appeal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppealRecordActivity_ViewBinding implements Unbinder{
    private AppealRecordActivity target;

    @UiThread
    public AppealRecordActivity_ViewBinding(AppealRecordActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is absent or the view has another
        // type; the quoted field name appears in that error.
        target.rvAppealRecord = Utils.findRequiredViewAsType(source, R.id.y7, "field 'rvAppealRecord'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a09, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealRecordActivity target = this.target;
        // target is cleared right after this check, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAppealRecord = null;
        target.smartRefreshLayout = null;
    }
}
