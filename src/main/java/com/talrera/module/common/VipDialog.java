/*
 * A VIP prompt. A tap anywhere on its root view dismisses it, and a tap on one inner view opens
 * VipActivity and then dismisses it. Both paths use dismissAllowingStateLoss, so closing also
 * works after the host has saved its state.
 */
package com.talrera.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import com.leyi.humeng.R;
import com.talrera.module.vip.VipActivity;

public class VipDialog extends ExposedDialogFragment {

    public static VipDialog newInstance() {
        Bundle args = new Bundle();
        VipDialog fragment = new VipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.en);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eq, container, false);
        // A tap on the inner view that has its own listener is handled by that view and does not
        // reach this root listener.
        view.setOnClickListener(this::onDismissClick);
        return view;
    }


    private void onDismissClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ch).setOnClickListener(this::openVipPage);
    }

    private void openVipPage(View view) {
        // The activity is started while the fragment is still attached and able to provide a
        // context, and only then is the dialog dismissed.
        startActivity(new Intent(getContext(), VipActivity.class));
        dismissAllowingStateLoss();
    }

}
