/*
 * Connects ThematicActivity's annotated fields and back-button handler to the views of an inflated
 * layout, and releases them again. The constructor looks up each view by id in source, casts it to
 * the field's type and assigns it to the target; the back view also gets a debouncing click
 * listener that calls onViewClicked. unbind must follow construction and run only once: it clears
 * the target, nulls every bound field and detaches the back listener.
 */
package com.talrera.module.thematic;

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
import com.talrera.view.ObservableScrollView;
import com.talrera.view.RelativeLayoutDoubleClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThematicActivity_ViewBinding implements Unbinder {
    private ThematicActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public ThematicActivity_ViewBinding(final ThematicActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is absent or
        // has the wrong type.
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.ol, "field 'ivTopBg'", ImageView.class);
        // Looked up as a plain view first because the same view serves both the ivBack field and
        // the click handler.
        view = Utils.findRequiredView(source, R.id.ku, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ku, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.wv, "field 'rlHead'", RelativeLayoutDoubleClick.class);
        target.tvThemadicDesc = Utils.findRequiredViewAsType(source, R.id.a_i, "field 'tvThemadicDesc'", TextView.class);
        target.rvThematic = Utils.findRequiredViewAsType(source, R.id.yw, "field 'rvThematic'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.ivBackAlpha = Utils.findRequiredViewAsType(source, R.id.kv, "field 'ivBackAlpha'", ImageView.class);
        target.tvTitleAlpha = Utils.findRequiredViewAsType(source, R.id.a_w, "field 'tvTitleAlpha'", TextView.class);
        target.rlHeadAlpha = Utils.findRequiredViewAsType(source, R.id.ww, "field 'rlHeadAlpha'", RelativeLayoutDoubleClick.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.za, "field 'scrollView'", ObservableScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThematicActivity target = this.target;
        // A second call finds the target already cleared and throws instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopBg = null;
        target.ivBack = null;
        target.rlHead = null;
        target.tvThemadicDesc = null;
        target.rvThematic = null;
        target.swipeRefreshLayout = null;
        target.ivBackAlpha = null;
        target.tvTitleAlpha = null;
        target.rlHeadAlpha = null;
        target.scrollView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
