/*
 * A reusable confirm dialog that callers configure with chained setters (title, message, button
 * texts, icon, click listeners and dismiss behaviour) before showing it. onViewCreated then copies
 * that stored state into whichever of the expected views the inflated layout contains. The layout
 * comes from the optional "layout" argument set by newInstance(int), or a default when it is
 * absent or 0. Clicks on the left button, right button and close icon all reach onClick, which
 * runs the matching caller listener and then dismisses unless setDismissOnClick(false) was used.
 * Setter values live only in fields, not in the arguments Bundle, so they must be set before the
 * view is created.
 */
package com.talrera.module.common;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import com.leyi.humeng.R;

public class CommonDialog extends ExposedDialogFragment implements View.OnClickListener {

    private CharSequence titleText;
    /**
     * Defaults to an empty string so an unset message counts as empty, and onViewCreated hides the
     * message view instead of showing a blank line.
     */
    private CharSequence messageText = "";
    private int messageGravity = 0;
    private int messageColor = 0;

    private CharSequence leftButtonText;
    private CharSequence rightButtonText;
    private int leftButtonColor;
    private int rightButtonColor;
    @DrawableRes
    private int iconRes;

    private View.OnClickListener rightClickListener;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener closeClickListener;

    private boolean hideLeftButton;
    /**
     * True by default, so each of the three buttons closes the dialog after its listener has run.
     */
    private boolean dismissOnClick = true;

    public static CommonDialog newInstance() {
        Bundle args = new Bundle();
        CommonDialog fragment = new CommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A layout of 0 behaves like the no-argument factory, because onCreateView treats 0 as "use
     * the default layout", which is also the value returned for a missing key.
     */
    public static CommonDialog newInstance(int layout) {
        Bundle args = new Bundle();
        args.putInt("layout", layout);
        CommonDialog fragment = new CommonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ei);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both factories attach an arguments Bundle, so getArguments() is non-null for dialogs
        // built through them.
        int layout = getArguments().getInt("layout", 0);
        if (layout == 0) layout = R.layout.du;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The message and icon views are null-checked, so a custom layout passed to
        // newInstance(int) may leave them out.
        TextView tvMessage = view.findViewById(R.id.message);
        if (tvMessage != null) {
            if (!TextUtils.isEmpty(messageText)) {
                tvMessage.setText(messageText);
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            // Spannable text may hold clickable spans, and LinkMovementMethod is what makes those
            // spans react to taps.
            if (messageText instanceof Spannable) {
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                // 设置点击事件时的背景颜色为透明色
                tvMessage.setHighlightColor(Color.TRANSPARENT);
            }
        }
        TextView title = view.findViewById(R.id.title);
        if (titleText != null) title.setText(titleText);
        TextView leftButton = view.findViewById(R.id.sr);
        TextView rightButton = view.findViewById(R.id.tw);
        ImageView close = view.findViewById(R.id.f7);
        // Registering the fragment itself sends all three clicks to onClick, which tells them
        // apart by view id.
        if (leftButton != null) leftButton.setOnClickListener(this);
        if (rightButton != null) rightButton.setOnClickListener(this);
        if (close != null) close.setOnClickListener(this);

        if (leftButtonColor > 0) leftButton.setTextColor(leftButtonColor);

        if (rightButtonColor > 0) rightButton.setTextColor(rightButtonColor);

        // A null text keeps whatever the layout defines, so setButtonTexts(null, "OK") changes
        // only the right button.
        if (leftButtonText != null) leftButton.setText(leftButtonText);
        if (rightButtonText != null) rightButton.setText(rightButtonText);

        ImageView ivIcon = view.findViewById(R.id.to);
        if (ivIcon != null) {
            // An icon resource of 0 means no icon, and the image view is collapsed with GONE.
            if (iconRes != 0) {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(iconRes);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
        }

        if (hideLeftButton) leftButton.setVisibility(View.GONE);

    }

    public CommonDialog setTitle(CharSequence title) {
        this.titleText = title;
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        this.messageText = message;
        return this;
    }

    public CommonDialog setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public CommonDialog setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public CommonDialog setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        return this;
    }


    public CommonDialog setButtonTexts(CharSequence leftButtonText, CharSequence rightButtonText) {
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        return this;
    }

    public CommonDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public CommonDialog setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Each branch calls the caller's listener before dismissing, and clicks from views with
        // other ids do nothing.
        switch (view.getId()) {
            case R.id.f7:
                if (closeClickListener != null) closeClickListener.onClick(view);
                if (dismissOnClick) dismiss();
                break;
            case R.id.sr:
                if (leftClickListener != null) leftClickListener.onClick(view);
                if (dismissOnClick) dismiss();
                break;
            case R.id.tw:
                if (rightClickListener != null) rightClickListener.onClick(view);
                if (dismissOnClick) dismiss();
                break;
        }
    }

}
