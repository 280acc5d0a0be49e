/*
 * Binds the five views of a BillsActivity to its fields by id and clears them again on unbind. No
 * listeners are set, so unbinding only nulls the fields.
 */
package com.talrera.module.coin.buycoin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillsActivity_ViewBinding implements Unbinder {

    private BillsActivity target;

    @UiThread
    public BillsActivity_ViewBinding(BillsActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from source or the view is not of the
        // given type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'",
                NewTitleBar.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.qq, "field 'llNoContent'",
                LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.v_, "field 'recycleView'",
                RecyclerView.class);
        target.llBillsContent = Utils.findRequiredViewAsType(source, R.id.pt, "field 'llBillsContent'",
                LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'swipeRefreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillsActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llNoContent = null;
        target.recycleView = null;
        target.llBillsContent = null;
        target.swipeRefreshLayout = null;
    }
}
