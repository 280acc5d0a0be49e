/*
 * Shows the reward dialog used after a card purchase and after a daily card claim. newInstance
 * stores a success flag and the award text both in the fragment's fields and in its arguments, and
 * onCreate reads them back. onViewCreated starts a looping rotation on ivAnim and picks the title
 * image, award image and HTML tip text from the flag. MonthCardActivity.showPayDialog passes
 * false, and MonthCardFragment passes true after a successful day claim.
 */
package com.talrera.module.coin;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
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
 * 月卡--周卡－签到 奖励弹框
 *
 * @ClassName: CustomDialogFragment
 */
public class CustomDialogFragment extends NewExposedDialogFragment {
    @BindView(R.id.kl)
    ImageView ivAnim;

    @BindView(R.id.be)
    View base;
    @BindView(R.id.am)
    View anchor;

    @BindView(R.id.oi)
    ImageView ivTitle;
    @BindView(R.id.my)
    ImageView ivLights;
    @BindView(R.id.ks)
    ImageView ivAward;

    @BindView(R.id.a_o)
    TextView tvTip;

    @BindView(R.id.f7)
    ImageView close;

    private boolean success;
    private String awardText;


    /**
     * The fields serve the instance returned here. The arguments copy is what survives when the
     * system recreates the fragment through its no-argument constructor.
     */
    public static CustomDialogFragment newInstance(boolean success, String awardText) {
        Bundle args = new Bundle();

        args.putBoolean("success", success);
        args.putString("awardText", awardText);
        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.setArguments(args);
        fragment.success = success;
        fragment.awardText = awardText;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The current field values act as defaults, so a missing key keeps whatever
            // newInstance set.
            success = args.getBoolean("success", success);
            awardText = args.getString("awardText", awardText);
        }

        // The style is set in onCreate, before the dialog is built, so the window is created
        // without a title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ei);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.er, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //旋转动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivAnim, View.ROTATION, 0, 360f);
        // One turn from 0 to 360 degrees every 2000 ms, repeated forever. The linear interpolator
        // keeps the speed constant, so no slowdown shows where one loop meets the next.
        animator.setDuration(2000).setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        startWithView(animator);

        // awardText is put into the format string before Html.fromHtml parses it, so any markup in
        // the resource string applies around the inserted text.
        if (!success) {
            ivTitle.setImageResource(R.drawable.pf);
            ivAward.setImageResource(R.drawable.tq);

            tvTip.setText(Html.fromHtml(getString(R.string.hh, awardText)));
        } else {
            ivTitle.setImageResource(R.drawable.pd);
            ivAward.setImageResource(R.drawable.to);

            tvTip.setText(Html.fromHtml(getString(R.string.hi, awardText)));
        }
    }
}
