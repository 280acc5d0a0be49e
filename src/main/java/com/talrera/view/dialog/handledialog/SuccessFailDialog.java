/*
 * A round's result dialog built in code; its title, its button labels and the codes it sends to
 * DialogClickListener depend on type. show() starts a countdown that writes the remaining seconds
 * into a text line and acts as the left button when it ends. The running timer is kept in the
 * static mTimer, so only one countdown runs across instances. Each instance also keeps its own
 * timer so that it stops mTimer only while that is still its own. setCountTime and setLeftTime
 * take effect only on the next show(), since the timer is built there.
 */
package com.talrera.view.dialog.handledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.image.ImageUtil;

/**
 * Result dialog of a round. type 0 is a catch, 13 a catch with red packets, 1 a miss and 2 the
 * hold-machine offer. The buttons report to the listener; when the countdown ends, a result
 * dialog reports the left button (leave) and the hold-machine offer reports 12 (give up).
 */
public class SuccessFailDialog extends Dialog {

    /**
     * The countdown of the dialog on screen. It is static so other screens can stop it.
     */
    public static CountDownTimer mTimer;

    private final int type;
    private final DialogClickListener listener;
    private final TextView tvInfo;
    private final TextView tvCount;
    private final ImageView ivDoll;
    /**
     * Defaults to 10 seconds; read only when show() builds the countdown.
     */
    private int countTime = 10;
    /**
     * Set by setLeftTime; adds the hold prefix to the count text.
     */
    private boolean holding;
    private boolean baojia;
    private int redpacketNum;
    /**
     * This dialog's own countdown, compared with mTimer so that one dialog does not cancel a
     * countdown started by another.
     */
    private CountDownTimer timer;

    /**
     * layoutId, when not 0, is inflated above the result, e.g. the red packet header.
     */
    public SuccessFailDialog(Context context, int type, DialogClickListener listener, int layoutId) {
        super(context);
        this.type = type;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked; the back key still cancels, which stops the countdown
        // through the dismiss listener without calling the click listener.
        setCanceledOnTouchOutside(false);

        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        if (layoutId != 0) {
            // root is passed only for layout params (attachToRoot false); the view is then added
            // above the title.
            root.addView(LayoutInflater.from(context).inflate(layoutId, root, false));
        }

        TextView tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.BLACK);
        // Every type other than 1 and 2, including 0 and 13, gets the catch title.
        tvTitle.setText(type == 2 ? "余额不足，是否充值霸机？" : (type == 1 ? "差一点就抓中了" : "恭喜抓中"));
        root.addView(tvTitle);

        ivDoll = new ImageView(context);
        ivDoll.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(ivDoll, new LinearLayout.LayoutParams(dp(120), dp(120)));

        tvInfo = new TextView(context);
        tvInfo.setTextColor(Color.RED);
        tvInfo.setVisibility(View.GONE);
        root.addView(tvInfo);

        tvCount = new TextView(context);
        tvCount.setTextColor(Color.GRAY);
        root.addView(tvCount);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView left = createButton(context, type == 2 ? "放弃" : "离开", Color.LTGRAY);
        // Right label: type 2 offers recharge, 13 offers to claim red packets, and any other type
        // offers another round.
        TextView right = createButton(context, type == 2 ? "充值" : (type == 13 ? "领红包" : "再来一局"), Color.rgb(0xF3, 0x4E, 0x4A));
        // Width 0 with weight 1 splits the 240dp row evenly, 120dp per button.
        buttons.addView(left, new LinearLayout.LayoutParams(0, dp(40), 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, dp(40), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(dp(240), LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        left.setOnClickListener(v -> onLeft());
        right.setOnClickListener(v -> onRight());
        // Any dismissal stops this dialog's countdown if it is still the current one.
        setOnDismissListener(dialog -> stopOwnTimer());
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setText(text);
        return button;
    }

    private int dp(int value) {
        return ALDisplayMetricsManager.dip2px(getContext(), value);
    }

    private void onLeft() {
        stopOwnTimer();
        // Without a listener the buttons only stop the countdown and leave the dialog open.
        if (listener == null) return;
        // On the hold offer, the left button dismisses the dialog itself and reports code 12
        // through the right-button callback; for other types the listener decides whether to
        // dismiss.
        if (type == 2) {
            dismiss();
            listener.onCLickRightBtn(12, this);
        } else {
            listener.onClickLeftBtn(type, this);
        }
    }

    private void onRight() {
        stopOwnTimer();
        if (listener == null) return;
        // Type 2 reports 11 (recharge); other types report their own type, for example 13 for red
        // packets.
        listener.onCLickRightBtn(type == 2 ? 11 : type, this);
    }

    private void stopOwnTimer() {
        // Cancels the shared timer only when it is this dialog's; once another dialog's show() has
        // replaced mTimer, that countdown keeps running.
        if (mTimer == timer) {
            stopTimer();
        }
    }

    private static void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Seconds left to choose before the dialog chooses by itself.
     */
    public void setCountTime(int secs) {
        this.countTime = secs;
    }

    /**
     * Seconds left of the held machine; the countdown then counts them down.
     */
    public void setLeftTime(int secs) {
        this.countTime = secs;
        this.holding = true;
    }

    public void setDollImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageUtil.loadImg(ivDoll, url);
        }
    }

    /**
     * true when the catch came from the guarantee.
     */
    public void setBaojia(boolean baojia) {
        this.baojia = baojia;
        updateInfo();
    }

    public void setRedpacket_num(int redpacketNum) {
        this.redpacketNum = redpacketNum;
        updateInfo();
    }

    private void updateInfo() {
        String info = baojia ? "保夹抓中" : "";
        if (redpacketNum > 0) {
            // Joins the parts with two spaces: a guarantee catch with 3 packets gives "保夹抓中  红包
            // x3", and when both parts are absent the line is hidden.
            info += (info.isEmpty() ? "" : "  ") + "红包 x" + redpacketNum;
        }
        tvInfo.setText(info);
        tvInfo.setVisibility(info.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        // Cancels whatever countdown is current, from this dialog or another, before starting a
        // new one.
        stopTimer();
        // Shows the full count at once instead of waiting for a tick.
        tvCount.setText(countText(countTime));
        mTimer = new CountDownTimer(countTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors: 9999 ms left shows 9s.
                tvCount.setText(countText((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Clearing mTimer first makes stopOwnTimer inside onLeft see no match, so it does
                // not cancel a countdown that has already finished.
                mTimer = null;
                // Timing out acts as the left button: leave for a result, give up (12) for the
                // hold offer.
                onLeft();
            }
        };
        // Kept so that stopOwnTimer can tell this countdown from one started later by another
        // dialog.
        timer = mTimer;
        mTimer.start();
    }

    private String countText(int secs) {
        // With holding set, 30 shows "霸机剩余30s"; otherwise it shows "30s".
        return (holding ? "霸机剩余" : "") + secs + "s";
    }
}
