/*
 * Wires PhoneLoginActivity's views and handlers in ButterKnife's generated style. The constructor
 * looks up each required view by id, assigns it to the target's field, and attaches text watchers
 * or click listeners that forward to the activity's methods. References to each view and watcher
 * are kept so that unbind can set the target's fields to null and detach every listener it added.
 */
package com.talrera.module.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.leyi.humeng.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {

    /**
     * Fields
     **/
    private PhoneLoginActivity target;
    /**
     * Each view that gets a listener is kept with its watcher so unbind can detach exactly that
     * listener instance.
     */
    private View phoneView;
    private TextWatcher phoneWatcher;
    private View codeView;
    private TextWatcher codeWatcher;
    private View tvCodeView;
    private View agreementView;
    private View loginView;


    /**
     * ---------------------- Constructors -----------------------------
     **/
    @UiThread
    public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
        // findRequiredView fails on a missing id with the given description, so a layout without
        // any of these views cannot bind silently.
        this.target = target;

        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ho, "field 'mEtPhone' and method 'afterTextChanged'");
        target.mEtPhone = butterknife.internal.Utils.castView(view, R.id.ho, "field 'mEtPhone'", EditText.class);
        this.phoneView = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback requested on
        // the activity. The other two callbacks are left empty.
        this.phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(this.phoneWatcher);

        // The code field is wired the same way as the phone field, but it forwards to
        // afterCodeTextChanged so each field updates its own cached text.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.hf, "field 'mEtCode' and method 'afterCodeTextChanged'");
        target.mEtCode = butterknife.internal.Utils.castView(view, R.id.hf, "field 'mEtCode'", EditText.class);
        this.codeView = view;
        this.codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

                target.afterCodeTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(this.codeWatcher);

        // The send-code, agreement and login views all forward to the same onViewClicked, which
        // switches on the view id.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.a47, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = butterknife.internal.Utils.castView(view, R.id.a47, "field 'mTvCode'", TextView.class);
        this.tvCodeView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while another click is
        // still being handled, before the target sees it.
        this.tvCodeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        // No listener is attached here, so no view reference is kept for unbind.
        target.mLlInput = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.qi, "field 'mLlInput'", LinearLayout.class);

        view = butterknife.internal.Utils.findRequiredView(source, R.id.a35, "field 'mTvAgreement' and method 'onViewClicked'");
        target.mTvAgreement = butterknife.internal.Utils.castView(view, R.id.a35, "field 'mTvAgreement'", TextView.class);
        this.agreementView = view;
        this.agreementView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.a7a, "field 'mTvLogin' and method 'onViewClicked'");
        target.mTvLogin = butterknife.internal.Utils.castView(view, R.id.a7a, "field 'mTvLogin'", TextView.class);
        this.loginView = view;
        this.loginView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        // Looked up with butterknife.R.id.title rather than the app's own R.
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    }


    /**
     * ---------------------- Public methods -----------------------------
     **/
    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, because the target is cleared on the first call.
        PhoneLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped before its fields are set to null, so the binding no
            // longer holds the activity.
            this.target = null;
            target.mEtPhone = null;
            target.mEtCode = null;
            target.mTvCode = null;
            target.mLlInput = null;
            target.mTvAgreement = null;
            target.mTvLogin = null;
            target.title = null;
            ((TextView) this.phoneView).removeTextChangedListener(this.phoneWatcher);
            this.phoneWatcher = null;
            this.phoneView = null;
            ((TextView) this.codeView).removeTextChangedListener(this.codeWatcher);
            this.codeWatcher = null;
            this.codeView = null;
            this.tvCodeView.setOnClickListener(null);
            this.tvCodeView = null;
            this.agreementView.setOnClickListener(null);
            this.agreementView = null;
            this.loginView.setOnClickListener(null);
            this.loginView = null;
        }
    }
}
