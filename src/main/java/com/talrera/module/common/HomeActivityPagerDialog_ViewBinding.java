/*
 * Connects HomeActivityPagerDialog to its inflated layout. The close view R.id.ld gets a debounced
 * click listener that calls onViewClicked. The pager, indicator and bottom row are looked up by
 * id, cast, and stored in mViewPager, indicator and ll_bottom. unbind clears those fields and the
 * close listener, and throws if it is called a second time.
 */
package com.talrera.module.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lancewu.graceviewpager.GraceViewPager;
import com.leyi.humeng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeActivityPagerDialog_ViewBinding implements Unbinder {
    private HomeActivityPagerDialog target;
    /**
     * Only the close view is kept, since it is the only view whose listener must be removed on
     * unbind.
     */
    private View closeView;

    @UiThread
    public HomeActivityPagerDialog_ViewBinding(final HomeActivityPagerDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ld, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ld, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType both finds and casts. It fails with the quoted field name if the
        // id is missing or the view is of another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.acr, "field 'mViewPager'", GraceViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.jw, "field 'indicator'", MagicIndicator.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.pu, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivityPagerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.ivClose = null;
        target.mViewPager = null;
        target.indicator = null;
        target.ll_bottom = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
