/*
 * Shows a countdown as six separate digit TextViews, two each for hours, minutes and seconds,
 * inside an inflated layout. startCountDown uses its first argument to decide whether the view is
 * shown at all. It then replaces any running timer with an inner CountDownTimer that ticks once
 * per second. Each tick splits the remaining time into zero-padded pairs and writes one character
 * to each digit view, and when the timer ends the whole view is hidden. Nothing in this class
 * cancels the timer on detach, so only cancelCountDown stops it early.
 */
package com.talrera.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leyi.humeng.R;

public class TimeTextView extends FrameLayout {

    @BindView(R.id.a6k)
    TextView tvHour1;
    @BindView(R.id.a6l)
    TextView tvHour2;
    @BindView(R.id.a7e)
    TextView tvMin1;
    @BindView(R.id.a7f)
    TextView tvMin2;
    @BindView(R.id.a9j)
    TextView tvSec1;
    @BindView(R.id.a9k)
    TextView tvSec2;

    private CountDown countDownTimer;

    public TimeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot false returns the layout root itself, which is then bound
        // and added by hand. Binding has to happen before the first tick writes to the digit
        // fields.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.k3, this, false);
        ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    public void startCountDown(int btRemainQuickDefault, long remainderSec) {
        if (btRemainQuickDefault > 0) {
            setVisibility(VISIBLE);
            // Converts seconds to milliseconds, for example 90 s becomes 90000 ms.
            long duration = remainderSec * 1000;
            // Cancelling first means repeated calls leave only one timer writing to the digits.
            cancelCountDown();
            countDownTimer = new CountDown(duration);
            countDownTimer.start();
        } else {
            // A zero or negative first argument only hides the view, and remainderSec is ignored.
            setVisibility(GONE);
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture) {
            // Each tick fires after one second, so the digits update once per second.
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millis) {
            // Trace: 3725000 ms gives 3725 s, then hour 1, a remainder of 125 s, min 2 and sec 5,
            // which formats as 01:02:05. A value of 100 hours or more formats to three hour
            // digits, and only the first two are shown.
            millis = millis / 1000;
            long hour = millis / 60 / 60;
            millis = millis % 3600;
            long min = millis / 60;
            millis = millis % 60;
            long sec = millis;

            String s = String.format("%02d:%02d:%02d", hour, min, sec);
            String[] split = s.split(":");
            tvHour1.setText(String.valueOf(split[0].charAt(0)));
            tvHour2.setText(String.valueOf(split[0].charAt(1)));
            tvMin1.setText(String.valueOf(split[1].charAt(0)));
            tvMin2.setText(String.valueOf(split[1].charAt(1)));
            tvSec1.setText(String.valueOf(split[2].charAt(0)));
            tvSec2.setText(String.valueOf(split[2].charAt(1)));

        }

        @Override
        public void onFinish() {
            // When time runs out the whole view is hidden instead of showing zeros.
            TimeTextView.this.setVisibility(GONE);
        }
    }
}
