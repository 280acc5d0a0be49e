/*
 * Connects MyDollFragment to its layout. The constructor looks up a pager, a tab indicator and
 * four clickable views inside the given root view, stores them in the fragment's fields, and sends
 * every click on the four to the fragment's onViewClicked. The four clickable views are also kept
 * here so unbind can detach their listeners later. unbind may run at most once after the
 * constructor; a second call throws because the target reference is already cleared.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDollFragment_ViewBinding implements Unbinder {
    private MyDollFragment target;

    private View bnRecordView;
    private View tvSunburnView;
    private View ivBackView;
    private View bnSearchView;

    @UiThread
    public MyDollFragment_ViewBinding(final MyDollFragment target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view makes ButterKnife throw at bind time, with the quoted
        // field text in the message, instead of leaving a null field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.acr, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.jw, "field 'indicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.ck, "field 'bnRecord' and method 'onViewClicked'");
        // Assigned without a cast, so this field accepts a plain View.
        target.bnRecord = view;
        bnRecordView = view;
        // The debouncing listener drops a click that arrives while another is still being handled,
        // so a fast double tap reaches onViewClicked once. The view is passed on so the fragment
        // can tell the four apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.a_a, "field 'tvSunburn' and method 'onViewClicked'");
        target.tvSunburn = Utils.castView(view, R.id.a_a, "field 'tvSunburn'", ImageView.class);
        tvSunburnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ku, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ku, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cp, "field 'bnSearch' and method 'onViewClicked'");
        target.bnSearch = Utils.castView(view, R.id.cp, "field 'bnSearch'", ImageView.class);
        bnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDollFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the guard above catches a repeated call even
        // if a later step throws.
        this.target = null;

        target.viewPager = null;
        target.indicator = null;
        target.bnRecord = null;
        target.tvSunburn = null;
        target.ivBack = null;
        target.bnSearch = null;

        // Removing the listeners drops their references to the fragment, so these views no longer
        // keep it reachable after unbind.
        bnRecordView.setOnClickListener(null);
        bnRecordView = null;
        tvSunburnView.setOnClickListener(null);
        tvSunburnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        bnSearchView.setOnClickListener(null);
        bnSearchView = null;
    }
}
