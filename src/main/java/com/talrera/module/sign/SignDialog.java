/*
 * Shows a sign-in reward dialog. If the dialog is built with a reward already granted, it shows
 * that reward at once; otherwise a tap on the award frame asks the server to sign in and then
 * shows the reward it returns. newInstance puts the coin image, reward and rewarded flag into
 * fields, not into the arguments Bundle, which stays empty. onViewCreated sets the coin images,
 * starts an endless spin and calls showAward, which does nothing while rewarded is false. The
 * dismiss listener reads the same flag to decide whether to post two EventBus events.
 */
package com.talrera.module.sign;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.SignResultInfo;
import com.talrera.bean.SignRewardResult;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.base2.BaseDialogFragment;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

public class SignDialog extends BaseDialogFragment {


    @BindView(R.id.kl)
    ImageView ivAnim;
    @BindView(R.id.oi)
    ImageView ivTitle;
    @BindView(R.id.b6)
    ConstraintLayout awardFrame;
    @BindView(R.id.a_t)
    TextView tvTips;
    @BindView(R.id.ks)
    ImageView ivAward;
    @BindView(R.id.a3f)
    TextView tvAwardValue;
    @BindView(R.id.my)
    ImageView ivLights;
    @BindView(R.id.f7)
    ImageView close;
    @BindView(R.id.li)
    ImageView ivCoin1;
    @BindView(R.id.lj)
    ImageView ivCoin2;
    @BindView(R.id.lk)
    ImageView ivCoin3;
    /**
     * Drawable resource id that setCoinImages applies to all three coin views.
     */
    private int coinResId;
    private SignRewardResult rewardResult;
    /**
     * Becomes true once a reward is known, either passed in or returned by the server; it gates
     * both showAward and the dismiss events.
     */
    private boolean rewarded;
    /**
     * Blocks overlapping sign requests; the callback clears it whether or not the request
     * succeeded.
     */
    private boolean requesting;

    public static SignDialog newInstance(int coinResId, SignRewardResult rewardResult, boolean rewarded) {
        Bundle args = new Bundle();
        SignDialog fragment = new SignDialog();
        fragment.setArguments(args);
        fragment.coinResId = coinResId;
        fragment.rewardResult = rewardResult;
        fragment.rewarded = rewarded;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eb;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ei);
        // Posts 3030 and then 3031 only when rewarded is true, so closing the dialog before
        // signing in posts nothing.
        setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (rewarded) {
                    EventBus.getDefault().post(3030);
                    EventBus.getDefault().post(3031);
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCoinImages(ivCoin1, ivCoin2, ivCoin3);
        // A 0 to 360 degree rotation over 2000 ms with repeat count -1 spins forever; the linear
        // interpolator keeps the speed constant across laps instead of easing at each turn.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivAnim, View.ROTATION, 0f, 360f);
        objectAnimator.setDuration(2000).setRepeatCount(-1);
        objectAnimator.setInterpolator(new LinearInterpolator());
        startWithView(objectAnimator);
        showAward();
    }

    private void setCoinImages(ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            imageView.setImageResource(coinResId);
        }
    }

    @OnClick(R.id.b6)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The award frame is the only view bound to this handler, so the switch has one case.
            case R.id.b6:
                requestSign();
                break;
        }
    }

    private void showAward() {
        if (rewarded) {
            // Falls back to an empty SignRewardResult so the getter calls below have an object to
            // work on.
            if (rewardResult == null) {
                rewardResult = new SignRewardResult();
            }
            // Hides the award frame, which is also the click target, so the reward view replaces
            // the clickable prompt and the lights are shown.
            awardFrame.setVisibility(View.INVISIBLE);
            ivTitle.setImageResource(R.drawable.tw);
            tvTips.setText("明天还有，记得来哦~");
            ivLights.setVisibility(View.VISIBLE);

            ImageUtil.loadInto(getContext(), rewardResult.getIcon(), ivAward);

            String awardType = rewardResult.getAward_type();
            String desc = "";
            switch (awardType) {
                case "coin":
                    // For example, award_num 50 gives "50金币"; point rewards use the same number
                    // with a different suffix.
                    desc = String.format("%d金币", rewardResult.getAward_num());
                    break;
                case "point":
                    desc = String.format("%d积分", rewardResult.getAward_num());
                    break;
                case "express":
                    desc = "包邮一次";
                    break;
                case "revive":
                    // Joins the coupon threshold and the free-play count into one sentence.
                    desc = rewardResult.getCoupon_exdition() + "金币以下娃娃" +
                            String.format("可免费玩%s次", rewardResult.getCoupon_extra() + "");
                    break;
                case "charge":
                    float coupon_exdition = rewardResult.getCoupon_exdition();
                    int coupon_extra = rewardResult.getCoupon_exdition();
                    // The amount is divided by 100 before display, so 1000 becomes the string
                    // "10.0", which is then passed through APPUtils.subZeroAndDot.
                    desc = "单次充值满" + APPUtils.subZeroAndDot(coupon_exdition / 100f + "") + "元送"
                            + rewardResult.getCoupon_extra() + "金币";
                    break;

                case "reduce":
                    float r_exdition = rewardResult.getCoupon_exdition();
                    int r_extra = rewardResult.getCoupon_exdition();
                    // Both the threshold and the reduction are divided by 100 and formatted the
                    // same way as the charge case.
                    desc = "单次充值满" + APPUtils.subZeroAndDot(r_exdition / 100f + "") + "元减"
                            + APPUtils.subZeroAndDot(rewardResult.getCoupon_extra() / 100f + "") + "元";

                    break;
            }
            tvAwardValue.setText(desc);
        }
    }

    /**
     * 签到
     */
    private void requestSign() {

        // Drops taps while a request is in flight, so repeated clicks never send duplicate sign
        // requests.
        if (requesting) {
            return;
        }
        requesting = true;
        // Signs in with the logged-in account's sid and the device IMEI kept in MyConstants.
        getApi().signNewReward(App.myAccount.data.sid, MyConstants.IMEI).enqueue(new Tcallback<BaseEntity<SignResultInfo>>() {

            @Override
            public void onCallback(BaseEntity<SignResultInfo> obj, int id) {
                // A positive id counts as success; the getActivity check skips the view updates
                // once the fragment has been detached.
                if (id > 0 && getActivity() != null) {
                    rewardResult = obj.data.getRewardResult();
                    rewarded = true;
                    showAward();
                }
                requesting = false;
            }
        });

    }

}
