/*
 * Lets the user edit their nickname and returns the result to the caller. The caller's current
 * nick arrives as the "nick" extra and fills the box, and each text change stores the trimmed text
 * in newNick. Tapping submit checks newNick, then submits it at once on the first change or only
 * after a paid-change confirmation dialog on later ones. A server code of 200 updates the shared
 * account in App, posts it on EventBus and finishes with RESULT_OK carrying the new nick.
 */
package com.talrera.module.myinfo.personalinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.leyi.humeng.R;
import com.talrera.bean.BaseBean;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.common.CommonDialog;
import com.talrera.net.NetCallback;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class MyNickActivity extends BaseActivity {

    @BindView(R.id.hm)
    EditText etName;
    @BindView(R.id.a_t)
    TextView tvTips;

    /**
     * Nick passed in by the caller; compared with newNick so an unchanged nick skips the request.
     */
    private String oldNick;
    /**
     * Trimmed current text of the box; null until the text watcher first fires, which
     * TextUtils.isEmpty treats as empty.
     */
    private String newNick;

    /**
     * Bound to the TEXT_CHANGED callback, so despite its name this runs during onTextChanged on
     * every edit.
     */
    @OnTextChanged(value = R.id.hm, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        newNick = s.toString().trim();
    }

    @Override
    protected void initUi() {
        Intent intent = getIntent();
        oldNick = intent.getStringExtra("nick");
        if (!TextUtils.isEmpty(oldNick)) {
            etName.setText(oldNick);
            // The cursor is moved to the end only for nicks of 13 characters or fewer; longer ones
            // keep the default selection.
            if (oldNick.length() <= 13) {
                etName.setSelection(oldNick.length());
            }
        }
        // After the first change, the tip shows the coin price from updateCoin formatted into the
        // string resource.
        if (!App.myAccount.data.isFirstUpdateNick) {
            //已经是更改过昵称的用户
            tvTips.setText(getString(R.string.hw, App.myAccount.data.updateCoin));
        }
    }

    @OnClick(R.id.co)
    public void onViewClicked() {

        // Checks run in order: empty, unchanged, then sensitive words; the first one that matches
        // ends the click.
        if (TextUtils.isEmpty(newNick)) {
            ToastUtil.showToast(this, getString(R.string.j5));
            return;
        } else if (TextUtils.equals(oldNick, newNick)) {
            // An unchanged nick returns RESULT_OK with the same value and sends no request.
            Intent intent = new Intent();
            intent.putExtra("nick", newNick);
            setResult(RESULT_OK, intent);
            finish();
            return;
        } else if (SensitiveWordsUtils.contains(newNick)) {
            // This check comes after the equality test, so an unchanged nick is never screened.
            ToastUtil.showToast(this, "昵称含有非法文字，请重新输入");
            return;
        }
        // Only the first change is submitted directly; later ones need the dialog's right button,
        // and the dialog title shows the updateCoin price.
        if (App.myAccount.data.isFirstUpdateNick) {
            //首次修改
            submitNick();
        } else {
            //非首次修改
            CommonDialog.newInstance(R.layout.d8).setTitle(getString(R.string.hx, App.myAccount.data.updateCoin))
                    .setButtonTexts("取消", "支付并修改")
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitNick();
                        }
                    }).show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Sends sid and newNick through NickService; the progress shown here is dismissed in both the
     * null and the non-null result branches.
     */
    private void submitNick() {
        showLoadingProgress();
        App.retrofit.create(NickService.class).updateNick(App.myAccount.data.sid, newNick)
                .enqueue(new NetCallback<BaseBean>(new ResultCallback<BaseBean>() {
                    @Override
                    public void onResult(BaseBean result, int code) {
                        if (result != null) {
                            dismissProgress();
                            if (result.code == 200) {
                                // Clearing the flag sends the next change through the paid
                                // confirmation dialog.
                                App.myAccount.data.isFirstUpdateNick = false;
                                App.myAccount.data.setNick(newNick);
                                Intent intent = new Intent();
                                intent.putExtra("nick", newNick);
                                MyNickActivity.this.setResult(RESULT_OK, intent);

                                // Posting the account lets EventBus subscribers refresh their nick
                                // display before this screen closes.
                                EventBus.getDefault().post(App.myAccount);
                                finish();
                            } else if (result.code == 506) {
                                //金币不足 弹框充值
                                CommonDialog.newInstance(R.layout.d8).setTitle("余额不足，请充值")
                                        .setButtonTexts("取消", "去充值")
                                        .setRightClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The recharge dialog leaves this screen open, so
                                                // the user can submit again after buying coins.
                                                BuyActivity.start(MyNickActivity.this);
                                            }
                                        }).show(getSupportFragmentManager(), null);
                            } else {
                                ToastUtil.showToast(MyNickActivity.this, result.msg);
                            }
                        } else {
                            dismissProgress();
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.am;
    }
}
