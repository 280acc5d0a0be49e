/*
 * Screen for entering an invitation code. On opening it shows the reward amount passed in by
 * start, then asks the presenter whether a code was already entered, and showInviteState switches
 * between the input state and the already-claimed state. Tapping commit checks the input and
 * session id before calling submitCode. showResult switches to the claimed state on server codes
 * 200 or 702. The presenter calls hideLoading on every response, which ends the progress shown
 * before each request.
 */
package com.talrera.module.invitationcode.inputinvitationcode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.BaseBean;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 输入邀请码
 */

public class InputInvitationCodeActivity extends
        BaseActivity<InvitationCodeContract.InvitationCodeApi, InvitationCodePresenter>
        implements InvitationCodeContract.InvitationCodeView {


    @BindView(R.id.hk)
    EditText etInputInvitationCode;

    @BindView(R.id.a4c)
    TextView tvCommit;

    @BindView(R.id.a6s)
    TextView tvInviteFriend;

    @BindView(R.id.a6f)
    TextView tvGold;

    @BindView(R.id.a_t)
    TextView tvTips;


    @BindView(R.id.a_q)
    TextView tvTip2;

    @BindView(R.id.ov)
    ImageView ivYilingqu;

    /**
     * The reward amount travels as a String extra under "coin", which initUi reads back.
     */
    public static void start(Context context, final String coin) {
        Intent intent = new Intent(context, InputInvitationCodeActivity.class);
        intent.putExtra("coin", coin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c9;
    }


    @Override
    protected void initUi() {

        // The amount is shown as text followed by the word for gold coins.
        String coins = getIntent().getStringExtra("coin");

        tvGold.setText(coins + "金币");

        MobclickAgent.onEvent(InputInvitationCodeActivity.this, "cash_invite_code");
        // The progress shown here is dismissed through hideLoading when the check responds.
        showLoadingProgress();
        presenter.checkInvitation(App.myAccount.data.sid);
    }


    @Override
    public void showResult(BaseBean baseBean) {
        // Every result code except 500 shows the server's message as a toast.
        if (baseBean.code != 500) {
            ToastUtil.showToast(this, baseBean.msg);
        }


        // Codes 200 and 702 both lead to the claimed state; the keyboard is hidden first because
        // the input field is about to be hidden.
        if (baseBean.code == 200 || baseBean.code == 702) {
            APPUtils.hideInputMethod(this);


            setInviteState(true);
        }
    }

    /**
     * 设置邀请码的填写状态
     *
     * @param state true：已填写  false：未填写
     */
    private void setInviteState(boolean state) {
        // The two states show and hide the same six views in mirror image, so exactly one group is
        // visible after each call.
        if (state) {
            showView(tvTip2, ivYilingqu, tvInviteFriend);
            hideView(tvTips, etInputInvitationCode, tvCommit);
        } else {
            showView(tvTips, etInputInvitationCode, tvCommit);
            hideView(tvTip2, ivYilingqu, tvInviteFriend);
        }
    }

    @Override
    public void showInviteState(boolean data) {
        if (data) {//发送了
            setInviteState(true);
        } else {//没发
            setInviteState(false);
            // In the unclaimed state the keyboard opens on the code field so the user can type at
            // once.
            APPUtils.showSoftInput(etInputInvitationCode);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingProgress();
    }

    @OnClick({R.id.a4c, R.id.a6s})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a4c:
                // The progress starts before validation, so each early exit below must dismiss it
                // itself.
                showLoadingProgress();
                String code = etInputInvitationCode.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    // Without a session id, no request is sent and the dialog is dismissed with no
                    // message shown.
                    if (!TextUtils.isEmpty(App.myAccount.data.sid)) {
                        presenter.submitCode(App.myAccount.data.sid, code);
                    } else {
                        dismissLoadingProgress();
                    }
                } else {
                    dismissLoadingProgress();
                    ToastUtil.showToastRes(this, R.string.g5);
                }
                break;
            case R.id.a6s:
                startActivity(new Intent(this, NewInviteFriendActivity.class));
                break;
        }
    }
}
