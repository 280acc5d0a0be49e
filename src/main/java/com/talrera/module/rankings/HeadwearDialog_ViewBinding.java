/*
 * Connects HeadwearDialog's view fields to the inflated layout and routes clicks on the close and
 * claim views to its onViewClicked. The constructor looks up each view by id and throws if one is
 * missing or of the wrong type. unbind clears every field and both click listeners, and may be
 * called only once.
 */
package com.talrera.module.rankings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.leyi.humeng.R;

public class HeadwearDialog_ViewBinding implements Unbinder {
    private HeadwearDialog target;

    /**
     * Kept so unbind can remove the click listeners it set on these two views.
     */
    private View ivCloseView;
    private View tvEarnHeadwearView;

    @UiThread
    public HeadwearDialog_ViewBinding(HeadwearDialog target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.kz, "field 'ivBg'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ko, "field 'ivAvatar'", ImageView.class);
        target.ivHeadwear = Utils.findRequiredViewAsType(source, R.id.md, "field 'ivHeadwear'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ld, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ld, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener ignores clicks that arrive before its re-enable message has run
        // on the main thread, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEarnSuccess = Utils.findRequiredViewAsType(source, R.id.a5l, "field 'tvEarnSuccess'", TextView.class);
        target.tvEarnShare = Utils.findRequiredViewAsType(source, R.id.a5k, "field 'tvEarnShare'", TextView.class);
        // The claim view is both stored as tvEarnHeadwear and wired to onViewClicked, which
        // dispatches on its id.
        view = Utils.findRequiredView(source, R.id.a5j, "field 'tvEarnHeadwear' and method 'onViewClicked'");
        target.tvEarnHeadwear = Utils.castView(view, R.id.a5j, "field 'tvEarnHeadwear'", TextView.class);
        tvEarnHeadwearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRankingHint = Utils.findRequiredViewAsType(source, R.id.a8w, "field 'tvRankingHint'", TextView.class);
        target.tvHeadwearHint = Utils.findRequiredViewAsType(source, R.id.a6j, "field 'tvHeadwearHint'", TextView.class);
        target.llEarnOperation = Utils.findRequiredViewAsType(source, R.id.q_, "field 'llEarnOperation'", LinearLayout.class);
        target.animStar = Utils.findRequiredViewAsType(source, R.id.ar, "field 'animStar'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadwearDialog target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivAvatar = null;
        target.ivHeadwear = null;
        target.ivClose = null;
        target.tvEarnSuccess = null;
        target.tvEarnShare = null;
        target.tvEarnHeadwear = null;
        target.tvRankingHint = null;
        target.tvHeadwearHint = null;
        target.llEarnOperation = null;
        target.animStar = null;

        // Removes the listeners so the views no longer hold references into the dialog through
        // them.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvEarnHeadwearView.setOnClickListener(null);
        tvEarnHeadwearView = null;
    }
}
