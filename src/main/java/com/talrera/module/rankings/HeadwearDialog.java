/*
 * Shows a headwear reward dialog. Once its view exists, it requests the window data for the
 * current account and starts a looping spin of the background plus a Lottie star animation. The
 * reply fills the avatar, headwear image and ranking hint, or falls back to bundled images when
 * the call reports failure. Tapping the claim button sends a receive request; a 200 code swaps the
 * claim button for the success text and a share button that opens HeadwearShareDialog, and posts
 * EarnHeadwearSuccess on EventBus. Closing dismisses with state loss allowed, and onDestroyView
 * stops any frame animation on the background image.
 */
package com.talrera.module.rankings;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.NewExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.EventTypes;
import com.talrera.bean.HeadwearEntity;
import com.talrera.module.app.App;
import com.talrera.net.DollService;
import com.talrera.net.Tcallback;
import com.talrera.service.LogService;
import com.talrera.util.image.ImageUtil;

import de.greenrobot.event.EventBus;

public class HeadwearDialog extends NewExposedDialogFragment {

    @BindView(R.id.kz)
    ImageView ivBg;
    @BindView(R.id.ko)
    ImageView ivAvatar;
    @BindView(R.id.md)
    ImageView ivHeadwear;
    @BindView(R.id.ld)
    ImageView ivClose;
    @BindView(R.id.a8w)
    TextView tvRankingHint;
    @BindView(R.id.a6j)
    TextView tvHeadwearHint;
    @BindView(R.id.a5l)
    TextView tvEarnSuccess;
    @BindView(R.id.a5k)
    TextView tvEarnShare;
    @BindView(R.id.a5j)
    TextView tvEarnHeadwear;
    @BindView(R.id.q_)
    LinearLayout llEarnOperation;
    @BindView(R.id.ar)
    LottieAnimationView animStar;

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.em);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dm, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields, so the views exist before data loading and
        // animation touch them.
        initView();
    }

    private void initView(){
        loadHeadwearWindowData();
        startRotateAnimation();
    }

    private void startRotateAnimation(){
        // Spins the background from 0 to 359 degrees every 4000 ms at constant speed; a repeat
        // count of -1 loops it without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivBg, "rotation", 0f, 359f);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(4000);
        startWithView(animator);

        animStar.playAnimation();

    }

    /**
     * Set by releaseAnimation to the drawable it inspects.
     */
    private Drawable background;

    /**
     * Stops a frame animation held by the image view and detaches the callbacks of the animation
     * and each of its frames; a null view is ignored. When the view has both a background and an
     * image drawable, the image drawable wins because it is checked second.
     */
    public void releaseAnimation(final ImageView imageView) {
        if (imageView == null) {
            return;
        }

        if (imageView.getBackground() != null) {
            background = imageView.getBackground();
        }

        if (imageView.getDrawable() != null) {
            background = imageView.getDrawable();
        }

        if (background != null && (background instanceof AnimationDrawable)) {

            AnimationDrawable animation = (AnimationDrawable) background;

            if (animation != null) {
                animation.stop();

                for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                    Drawable frame = animation.getFrame(i);
                    if (frame instanceof BitmapDrawable) {
                        ((BitmapDrawable) frame).getBitmap().isRecycled();
                    }
                    frame.setCallback(null);
                }

                animation.setCallback(null);
            }
        }
    }

    private void loadHeadwearWindowData(){
        // Requests window data for the signed-in account's sid; each field of the reply is applied
        // only when non-empty, so missing values leave the layout defaults in place.
        App.retrofit.create(DollService.class).reqHeadwearWindowData(App.myAccount.data.sid,0).enqueue(new Tcallback<BaseEntity<HeadwearEntity>>() {
            @Override
            public void onCallback(BaseEntity<HeadwearEntity> data, int id) {
                // The dialog may be closed before the reply comes.
                if (!isAdded()) return;
                // A non-negative id takes the reply's data; any negative id shows the bundled
                // avatar and headwear images and fills the ranking hint with a fixed value
                // instead.
                if (id > -1){
                    HeadwearEntity headwearEntity = data.data;
                    if (headwearEntity == null){
                        return;
                    }
                    String avatar = headwearEntity.avatar;
                    if (!TextUtils.isEmpty(avatar)){
                        ImageUtil.loadRoundImg(ivAvatar,avatar);
                    }
                    String headwear = headwearEntity.headwear;
                    if (!TextUtils.isEmpty(headwear)){
                        ImageUtil.loadImg(ivHeadwear,headwear);
                    }
                    String top = headwearEntity.top;
                    if (!TextUtils.isEmpty(top)){
                        // R.string.ei takes the rank as its format argument, so a top of "3" is
                        // substituted into that string as 3.
                        tvRankingHint.setText(getString(R.string.ei,top));
                    }
                }else {
                    ImageUtil.loadRoundImg(ivAvatar,R.drawable.vz);
                    ImageUtil.loadRoundImg(ivHeadwear,R.drawable.u0);
                    tvRankingHint.setText(getString(R.string.ei,"一"));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and stops the background's frame animation, if ivBg holds
        // one.
        releaseAnimation(ivBg);
    }

    @OnClick({R.id.ld, R.id.a5j})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ld:
                // 关闭
                dismissAllowingStateLoss();
                break;
            case R.id.a5j:
                // 领取头饰
                receiveHeadwear();
                break;
        }
    }

    private void receiveHeadwear(){
        // Sends the claim request; a null reply or any code other than 200 leaves the dialog
        // unchanged.
        App.retrofit.create(DollService.class).handleReceiveHeadwear(App.myAccount.data.sid).enqueue(new Tcallback<BaseEntity>() {
            @Override
            public void onCallback(BaseEntity data, int id) {
                handleReceiveResult(data,id);
            }

            public void handleReceiveResult(BaseEntity data,int id){
                if (data == null){
                    return;
                }
                int code = data.code;
                if (code == 200){
                    tvEarnHeadwear.setVisibility(View.GONE);
                    tvEarnSuccess.setVisibility(View.VISIBLE);
                    tvEarnShare.setVisibility(View.VISIBLE);
                    // The share button is wired only after a successful claim, and each tap logs
                    // rank_headwear_share and shows a share dialog in the child fragment manager
                    // under the tag headwear.
                    tvEarnShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogService.logEvent(getActivity(), "rank_headwear_share");
                            HeadwearShareDialog.newInstance().show(getChildFragmentManager(),"headwear");
                        }
                    });
                    // Lets other subscribers react to the claim, once per successful reply.
                    EventBus.getDefault().post(new EventTypes.EarnHeadwearSuccess());
                }
            }
        });
    }

}
