/*
 * Dialog showing a single text in tvContent under a continuously rotating image. newInstance keeps
 * the text in a field rather than in the arguments bundle, so only the instance it creates holds
 * it; onCreate sets a no-title style, onCreateView inflates and binds the layout, and
 * onViewCreated fills the text and starts the animation.
 */
package com.talrera.module.vip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.NewExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leyi.humeng.R;

/**
 * 会员特权说明弹窗
 */
public class VipExpressDialog extends NewExposedDialogFragment {
    @BindView(R.id.be)
    View base;
    @BindView(R.id.am)
    View anchor;
    @BindView(R.id.oi)
    ImageView ivTitle;
    @BindView(R.id.a_o)
    TextView tvTip;
    @BindView(R.id.f7)
    ImageView close;
    @BindView(R.id.kl)
    ImageView ivAnim;
    @BindView(R.id.a4f)
    TextView tvContent;
    /**
     * Text shown in tvContent; a null value leaves the view empty.
     */
    private String content;

    @NonNull
    public static VipExpressDialog newInstance(String content) {
        Bundle args = new Bundle();

        VipExpressDialog fragment = new VipExpressDialog();
        fragment.setArguments(args);
        fragment.content = content;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ei);
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ey, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvContent.setText(content);
        // One linear full turn every 2000 ms, repeated without end, and handed to startWithView.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivAnim, View.ROTATION, 0, 360);
        objectAnimator.setDuration(2000).setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        startWithView(objectAnimator);
    }
}
