/*
 * Binds SettingsActivity's view fields to views found under the given source view and sends clicks
 * on the five clickable rows to target.onClick. The constructor must run before the activity uses
 * those fields. unbind clears the fields and the stored click views, and a second unbind throws
 * IllegalStateException.
 */
package com.talrera.module.myinfo.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View updateFrameView, aboutView, logOutView, weixinView, sinaView;

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field, and any method, in the error raised when the id
        // is missing or the view has the wrong type.
        target.mSwiBackMusic = Utils.findRequiredViewAsType(source, R.id.a17, "field 'mSwiBackMusic'", Switch.class);
        target.mSwiSound = Utils.findRequiredViewAsType(source, R.id.a19, "field 'mSwiSound'", Switch.class);
        target.mSwiOpenSign = Utils.findRequiredViewAsType(source, R.id.a18, "field 'mSwiOpenSign'", Switch.class);
        view = Utils.findRequiredView(source, R.id.ab1, "field 'mUpdateFrame' and method 'onClick'");
        target.mUpdateFrame = Utils.castView(view, R.id.ab1, "field 'mUpdateFrame'", RelativeLayout.class);
        updateFrameView = view;
        // DebouncingOnClickListener calls doClick, which passes the clicked view on so onClick can
        // switch on its id; each clickable row below is wired the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.w_, "field 'mRlAbout' and method 'onClick'");
        target.mRlAbout = Utils.castView(view, R.id.w_, "field 'mRlAbout'", RelativeLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.a7_, "field 'mTvLogOut' and method 'onClick'");
        target.mTvLogOut = Utils.castView(view, R.id.a7_, "field 'mTvLogOut'", TextView.class);
        logOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvSettingsDot = Utils.findRequiredViewAsType(source, R.id.a9s, "field 'mTvSettingsDot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xz, "field 'rl_weixin' and method 'onClick'");
        target.rl_weixin = Utils.castView(view, R.id.xz, "field 'rl_weixin'", RelativeLayout.class);
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.xn, "field 'rl_sina' and method 'onClick'");
        target.rl_sina = Utils.castView(view, R.id.xn, "field 'rl_sina'", RelativeLayout.class);
        sinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and nulled first, so a second call finds null and throws
        // instead of clearing twice.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwiBackMusic = null;
        target.mSwiSound = null;
        target.mSwiOpenSign = null;
        target.mUpdateFrame = null;
        target.mRlAbout = null;
        target.mTvLogOut = null;
        target.mTvSettingsDot = null;
        target.rl_weixin = null;
        target.rl_sina = null;

        // Listeners are removed before the view references are dropped, because each anonymous
        // listener captures the activity and would otherwise keep it reachable from the views.
        updateFrameView.setOnClickListener(null);
        updateFrameView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        sinaView.setOnClickListener(null);
        sinaView = null;
    }
}
