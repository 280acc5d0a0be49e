/*
 * Shows a welfare icon with the time left before it expires. bind stores the info and context and
 * turns the endTime minus nowTime difference into milliseconds. startCountDown then loads the icon
 * and picks an hour format when more than an hour remains. It starts a one-second CountDownTimer
 * that writes the formatted time and records the remaining milliseconds. When the timer finishes,
 * the view hides itself and posts the integer 3029 on the default EventBus. Clicking the icon
 * opens SkyFallActivity while the view is shown, or slides it back in while it is hidden. bind
 * must come before startCountDown or a click, because both read welfareInfo and context.
 */
package com.talrera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.MainWelfareInfo;
import com.talrera.module.skyFall.SkyFallActivity;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

public class WelfareView extends FrameLayout {

    @BindView(R.id.ot)
    ImageView ivWelfrare;
    @BindView(R.id.a_k)
    TextView tvTime;
    private CountDown countDownTimer;
    private long durationMillis = 0;
    private boolean showHours;
    private boolean hidden;

    public WelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WelfareView bind(MainWelfareInfo welfareInfo, Context context) {
        this.welfareInfo = welfareInfo;
        this.context = context;
        // The difference is treated as seconds: endTime 1000 and nowTime 940 give 60000 ms.
        setTime((welfareInfo.endTime - welfareInfo.nowTime) * 1000);
        return this;
    }

    private Context context;
    private MainWelfareInfo welfareInfo;
    private long remainingMillis;

    private void setTime(long endTime) {
        this.durationMillis = endTime;
    }

    public void setOverHide(boolean overHide) {
        this.hidden = overHide;
    }

    public boolean isHidden() {
        return hidden;
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view with the layout's children added
        // directly, so binding against it finds them.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.k4, this, true);
        ButterKnife.bind(this, rootView);
    }

    public void startCountDown() {

        // With no time left, the icon is not loaded and any earlier timer is cancelled.
        if (durationMillis <= 0) {
            cancelCountDown();
            return;
        }

        if(welfareInfo != null && !TextUtils.isEmpty(welfareInfo.icon)) {
            ImageUtil.loadImgNew(context, ivWelfrare, welfareInfo.icon);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The threshold is 3600000 ms. Exactly one hour uses the minute format and shows 60
        // minutes, 0 seconds.
        if (durationMillis > 60 * 60 * 1000) {
            showHours = true;
            // The hour format has more digits, so its text is one size smaller.
            tvTime.setTextSize(11f);
        } else {
            showHours = false;
            tvTime.setTextSize(12f);
        }
            
        countDownTimer = new CountDown(durationMillis);
        countDownTimer.start();
    }

    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millis) {
            // Saved for the click handler; it holds the last tick's value, which can be up to one
            // second old.
            remainingMillis = millis;

            if(showHours) {
                millis = millis / 1000;
                long hour = millis / 60 / 60;
                millis = millis % 3600;
                long min = millis / 60;
                millis = millis % 60;
                long sec = millis;
                tvTime.setText(getContext().getString(R.string.mr, hour, min, sec));
            } else {
                millis = millis / 1000;
                // Minutes are not wrapped at 60, which only matters past one hour, a case handled
                // by the branch above.
                long min = millis / 60;
                millis = millis % 60;
                long sec = millis;
                tvTime.setText(getContext().getString(R.string.mq, min, sec));
            }
        }

        @Override
        public void onFinish() {
            WelfareView.this.setVisibility(GONE);
            // Subscribers on the default bus receive the Integer 3029 when the countdown ends.
            EventBus.getDefault().post(3029);
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void toggleSlide() {
        // Half the current width, measured at call time. A hidden view slides back to translation
        // 0.
        final int moveX = getWidth() / 2;
        animate()
                .translationX(hidden? 0 : moveX)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // hidden flips only when the animation ends, so a click during the 200 ms
                        // slide still sees the old state.
                        hidden = !hidden;
                    }
                })
                .start();
    }

    @OnClick(R.id.ot)
    public void onViewClicked() {
        if (!hidden) {
            // Passes the last tick's remaining time minus 1000 ms.
            SkyFallActivity.start(context, welfareInfo.wealthType, welfareInfo.wealthId, remainingMillis - 1000);
        }else {
            toggleSlide();
        }

    }
}
