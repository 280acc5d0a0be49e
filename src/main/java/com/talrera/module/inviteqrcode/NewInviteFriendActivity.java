/*
 * Shows the invite-friends screen. At start it fetches invite statistics to fill the counters, the
 * friend list, the rules and a scrolling award ticker, while a one-time layout listener on vTop
 * starts a background render of an off-screen share view. When that render reports done, the
 * user's own invite code is fetched, saved to preferences, shown on screen and written into the
 * share view. Then, 500 ms after any outcome of that request, the share view is drawn into a
 * bitmap and a ShareDialog is placed into the R.id.iq container. Clicks from the input, copy and
 * middle views, plus presses on the friend list, all go through onViewClicked.
 */
package com.talrera.module.inviteqrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.InviteFriendInfoBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.invitationcode.inputinvitationcode.InputInvitationCodeActivity;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ShareContent;
import com.talrera.util.ShareViewUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc   :  新--邀请好友页面
 */

public class NewInviteFriendActivity extends BaseActivity {

    @BindView(R.id.mv)
    ImageView ivJiantou;
    @BindView(R.id.c_)
    TextView bnInmaputCode;
    @BindView(R.id.kt)
    ImageView ivAwardNum;
    @BindView(R.id.a4m)
    TextView tvCopy;
    @BindView(R.id.abx)
    View vMiddle;
    @BindView(R.id.a6s)
    TextView tvInviteFriend;
    @BindView(R.id.a6t)
    TextView tvInviteFriendTip;
    @BindView(R.id.yk)
    RecyclerView rvInvite;
    @BindView(R.id.o6)
    TextView ivRule;
    @BindView(R.id.a99)
    TextView tvRule;
    @BindView(R.id.a_x)
    TextView tvTitleAward;
    @BindView(R.id.ac2)
    View vTop;
    @BindView(R.id.a47)
    TextView tvCode;
    @BindView(R.id.a3e)
    TextView tvAwardCount;
    /**
     * Stays null until the code request succeeds, and the copy action does nothing while it is
     * null or empty.
     */
    private String inviteCode;
    /**
     * Drawn only while null, so the first showSharePanel call renders it and any later call reuses
     * the same bitmap.
     */
    private Bitmap shareBitmap;
    private View shareView;
    private ShareDialog shareDialog;
    private boolean isSharing;
    /**
     * Both award strings come from the invite-info response; they stay null if that response has
     * not arrived or failed, and they are handed on to the ShareDialog and
     * InputInvitationCodeActivity.
     */
    private String totalAward;
    private String inviteAward;
    private InviteCallAdapter inviteAdapter;

    /**
     * Used only to delay showSharePanel by 500 ms after the code request finishes.
     */
    private Handler handler = new Handler();

    /**
     * Reacts to the first layout pass of vTop and then unregisters itself, so the share render is
     * started only once even though layout repeats.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The render runs on a new thread rather than inside the layout callback.
            new Thread(renderRunnable).start();
            v.removeOnLayoutChangeListener(this);
        }
    };

    /**
     * Builds the share view from layout R.layout.ba and keeps it in shareView; because loadQRCode
     * is chained from onDone, the code request and the share panel follow the render instead of
     * starting on their own.
     */
    private Runnable renderRunnable = new Runnable() {
        public void run() {
            final int[] layoutIds = {R.layout.ba};
            shareView = ShareViewUtil.getInstance().createInviteView(NewInviteFriendActivity.this, "invite", 0, layoutIds, new ShareViewUtil.OnShareImageListener() {
                @Override
                public void onDone() {
                    //生成的分享图
                    // The panel opens 500 ms after the code response, which fills in the share
                    // view when it succeeds.
                    loadQRCode();
                }
            });
        }
    };

    /**
     * Launches this screen without extras; everything it shows is loaded after start.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewInviteFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bq;
    }

    @Override
    protected void initUi() {

        // Registered before any data loads so the share render begins as soon as the header is
        // laid out.
        vTop.addOnLayoutChangeListener(layoutChangeListener);

        inviteAdapter = new InviteCallAdapter(this, R.layout.he);
        LinearLayoutManager callLayoutManager = new LinearLayoutManager(this);
        callLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInvite.setLayoutManager(callLayoutManager);
        rvInvite.setAdapter(inviteAdapter);
        // The middle area stays disabled until showInviteInfo finds at least one invited friend.
        vMiddle.setEnabled(false);
        // A press on the list is treated as a tap on vMiddle and opens InvitedActivity; only
        // ACTION_DOWN is consumed, and other actions return false. Because onViewClicked is called
        // directly, this path does not check vMiddle's enabled state.
        rvInvite.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onViewClicked(vMiddle);
                        return true;
                }
                return false;
            }
        });

        loadInviteInfo();
    }

    /******************************  网络请求   **********************************/

    /**
     * 获取邀请相关信息
     */
    private void loadInviteInfo() {
        // Sends the session id and the R.string.ho value. A missing response or body, or a network
        // failure, shows the generic R.string.lk toast, code 200 fills the screen, and any other
        // code shows the server's message.
        App.retrofit.create(DollService.class).getInviteInfo(App.myAccount.data.sid, getResources().getString(R.string.ho)).enqueue(new Callback<InviteFriendInfoBean>() {
            @Override
            public void onResponse(Call<InviteFriendInfoBean> call, Response<InviteFriendInfoBean> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(App.mContext, getResources().getString(R.string.lk));
                    return;
                }
                if (response.body().getCode() == 200) {
                    InviteFriendInfoBean.Data data = response.body().getData();
                    showInviteInfo(data);
                } else {
                    ToastUtil.showToast(App.mContext, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<InviteFriendInfoBean> call, Throwable t) {
                ToastUtil.showToast(App.mContext, getResources().getString(R.string.lk));
            }
        });
    }

    /**
     * 展示邀请相关信息
     *
     * @param data
     */
    private void showInviteInfo(InviteFriendInfoBean.Data data) {

        // A null count is shown as "0", so the label always has a number.
        if (data.getInviteNum() == null) {
            tvInviteFriend.setText(getString(R.string.gj, "0"));
        } else {
            tvInviteFriend.setText(getString(R.string.gj, data.getInviteNum()));
        }
        // An empty count or "0" shows the tip in place of the list and arrow; otherwise the list
        // appears and vMiddle is enabled so taps open InvitedActivity.
        if (TextUtils.isEmpty(data.getInviteNum()) || TextUtils.equals("0", data.getInviteNum())) {
            hideView(rvInvite, ivJiantou);
            showView(tvInviteFriendTip);
        } else {
            hideView(tvInviteFriendTip);
            showView(rvInvite, ivJiantou);
            vMiddle.setEnabled(true);
        }

        // The adapter gets the friend list whatever the count, even when the list itself is
        // hidden.
        inviteAdapter.setNewData(data.getInviteFriendInfoList());

        totalAward = data.totalInviteAward;
        inviteAward = data.inviteAward;

        tvAwardCount.setText(totalAward + "金币");
        // The rule text is formatted with the per-invite award first and the total award second.
        tvRule.setText(getString(R.string.jy, data.inviteAward, data.totalInviteAward));

        List<InviteFriendInfoBean.Data.InviteAwardInfos> inviteAwardInfos = data.getInviteAwardInfos();
        // end holds the builder length after the previous entry, so each span is offset to start
        // inside its own entry.
        int end = 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (inviteAwardInfos != null && inviteAwardInfos.size() > 0) {
            for (int i = 0; i < inviteAwardInfos.size(); i++) {
                InviteFriendInfoBean.Data.InviteAwardInfos infos = inviteAwardInfos.get(i);
                ssb.append(infos.getNick() + " 获得 " + infos.getDesc() + "奖励   ");

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.dc));
                if (i == 0) {
                    // The span starts nick length + 3 characters into the entry, at the space
                    // after " 获得", and runs to the end. For nick "Amy" the entry "Amy 获得 10金币奖励
                    // " is coloured from index 6, so only the reward part takes colour R.color.dc.
                    ssb.setSpan(colorSpan, infos.getNick().length() + 3, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.setSpan(colorSpan, end + infos.getNick().length() + 3, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                end = ssb.length();
            }
            // The ticker is set only when there is at least one award entry; otherwise the title
            // keeps its previous text.
            tvTitleAward.setText(ssb);
            marqueeText(tvTitleAward);
        }
    }

    /**
     * A marquee scrolls only when the text is single-line and the view is selected, and the focus
     * flags let it keep running; a null view is ignored.
     */
    public void marqueeText(TextView textView) {
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine(true);
            textView.setSelected(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }

    }

    /**
     * 获取自己邀请码
     */
    private void loadQRCode() {
        // Asks for the current user's code with the extra argument "1"; every outcome, whether
        // missing body, non-200 code, failure or success, ends by scheduling showSharePanel 500 ms
        // later.
        App.retrofit.create(DollService.class).getQRCode(App.myAccount.data.sid, getResources().getString(R.string.ho), "1").enqueue(new Callback<QRCodeBaseInfo>() {
            @Override
            public void onResponse(Call<QRCodeBaseInfo> call, Response<QRCodeBaseInfo> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(App.mContext, getResources().getString(R.string.lk));
                    handler.postDelayed(NewInviteFriendActivity.this::showSharePanel, 500);
                    return;
                }
                if (response.body().code == 200) {
                    QRCodeBaseInfo.QRCodeInfo data = response.body().getData();
                    // The code is stored in preferences before it is shown, so it is saved even if
                    // filling the views fails afterwards.
                    saveInviteCode(data);
                    inviteCode = data.getInviteCode();
                    tvCode.setText(getString(R.string.gg, inviteCode));
                    // If the render has not produced shareView yet, only the on-screen code is
                    // updated and the shared image keeps its default avatar and text.
                    if (shareView != null) {
                        ImageView ivAvatar = shareView.findViewById(R.id.k3);
                        if (!TextUtils.isEmpty(App.myAccount.data.avatar)) {
                            ImageUtil.loadImg(ivAvatar, App.myAccount.data.avatar);
                        } else {
                            ImageUtil.loadImg(ivAvatar, R.drawable.vz);
                        }
                        TextView tvInvite = shareView.findViewById(R.id.a8t);
                        tvInvite.setText(getString(R.string.gh, data.getInviteCode()));
                    }


                } else {
                    ToastUtil.showToast(App.mContext, response.body().msg);
                }
                handler.postDelayed(NewInviteFriendActivity.this::showSharePanel, 500);
            }

            @Override
            public void onFailure(Call<QRCodeBaseInfo> call, Throwable t) {
                ToastUtil.showToast(App.mContext, getResources().getString(R.string.lk));
                handler.postDelayed(NewInviteFriendActivity.this::showSharePanel, 500);
            }
        });
    }

    // 保存自己的邀请码
    private void saveInviteCode(QRCodeBaseInfo.QRCodeInfo data) {
        // The key is per user, for example user_id 42 gives "ivt_cd_42".
        String code = "ivt_cd_" + App.myAccount.data.user_id;
        SPUtils.put(this, code, data.getInviteCode());
    }

    /**
     * 分享到社交平台
     */
    private void showSharePanel() {
        // isSharing is set and cleared within this one call.
        if (isSharing) return;
        isSharing = true;
        if (shareBitmap == null && shareView != null) {
            int w = shareView.getMeasuredWidth();
            int h = shareView.getMeasuredHeight();
            // The bitmap is capped at 750 px wide with the aspect ratio kept. For a 1080 × 1920
            // view, cw = 750, ch = 750 * 1920 / 1080 = 1333 (integer division) and ratio ≈ 0.694.
            int cw = Math.min(w, 750);
            int ch = cw * h / w;
            shareBitmap = Bitmap.createBitmap(cw, ch, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(shareBitmap);
            float ratio = 1;
            if (cw != w) ratio = (float) cw / (float) w;
            // Scaling the canvas shrinks the full-size drawing of the view to fit the smaller
            // bitmap.
            canvas.scale(ratio, ratio);
            shareView.draw(canvas);
        }

        List<String> shareType = new ArrayList<>();
        shareType.add("weixin_friend");
        shareType.add("weixin");
        shareType.add("face");
        ShareContent shareContent = new ShareContent();
        shareContent.setShareType("weixin_friend,weixin");
        // The tag text uses the per-user "InviteReward_" preference, which falls back to an empty
        // string when it is absent.
        shareContent.setTag(getString(R.string.me, (String) SPUtils.get(App.mContext, "InviteReward_" + App.myAccount.data.user_id, "")));
        shareDialog = ShareDialog.newInstance(shareBitmap, shareType, shareContent, "others", true);
        shareDialog.setFaceCoin(totalAward);
        shareDialog.setNotDissmiss(true);
        // The commit runs 500 ms after a network callback, possibly after the state is saved;
        // commitAllowingStateLoss avoids the exception a plain commit would throw then.
        getSupportFragmentManager().beginTransaction().replace(R.id.iq, shareDialog, "share").commitAllowingStateLoss();
        isSharing = false;
    }

    /**
     * Reached from the three bound click listeners and from the friend-list touch listener, and it
     * switches on the view id.
     */
    @OnClick({R.id.c_, R.id.a4m, R.id.abx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c_:
                InputInvitationCodeActivity.start(this, inviteAward);
                break;
            case R.id.a4m:
                // Copying is skipped until a code has been loaded.
                if (TextUtils.isEmpty(inviteCode)) break;
                APPUtils.copyText(this, inviteCode);
                ToastUtil.showToast(this, "已复制邀请码");
                break;
            case R.id.abx:
                InvitedActivity.start(this);
                break;
        }
    }

}
