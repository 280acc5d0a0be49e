/*
 * Runs a phone-number sign-in screen that can also bind a phone to the current account, chosen by
 * the boolean "bind" intent extra. Typing in the phone and code fields calls refreshButtons, which
 * enables the send-code and login buttons. Tapping send-code starts a 60-second on-screen
 * countdown and requests an SMS code. Tapping login either binds the phone for App.myAccount or
 * signs in and stores the returned account. The countdown state (t, tt, num) is shared by the
 * timer task, the SMS callback, refreshButtons and onDestroy, all of which it reaches on the UI
 * thread.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.BaseEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.AccountKickDialog;
import com.talrera.net.Tcallback;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DeviceInfoUtil;
import com.talrera.util.LogUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneLoginActivity extends BaseActivity {

    private String lastPhone = "";
    private String referrer = "";
    private String pendingPhone = "";
    private String channel = "";
    private String source = "";

    @BindView(R.id.ho)
    EditText mEtPhone;
    @BindView(R.id.hf)
    EditText mEtCode;
    @BindView(R.id.a47)
    TextView mTvCode;
    @BindView(R.id.qi)
    LinearLayout mLlInput;
    @BindView(R.id.a35)
    TextView mTvAgreement;
    @BindView(R.id.a7a)
    TextView mTvLogin;

    private String phoneText = "", codeText = "";
    private boolean isBind;
    @BindView(butterknife.R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.ap;
    }

    /**
     * Both buttons start unclickable and stay so until refreshButtons sees an 11-character phone
     * (and, for login, a code of 4 or more characters). The agreement link is hidden in bind mode
     * but keeps its space.
     */
    @Override
    protected void initUi() {
        Intent intent = getIntent();
        isBind = intent.getBooleanExtra("bind", false);
        if (isBind) {
            title.setText("绑定手机");
        }
        mTvCode.setClickable(false);
        mTvCode.setActivated(false);
        mTvLogin.setClickable(false);
        mTvAgreement.setVisibility(isBind ? View.INVISIBLE : View.VISIBLE);
        mTvLogin.setText(getString(isBind ? R.string.lo : R.string.mg));
    }

    @OnClick({R.id.a7a, R.id.a35, R.id.a47})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order and stop at the first failure, so an empty phone shows only
            // the phone toast, even if the code is empty too.
            case R.id.a7a:
                if (!isPhoneValid())
                    return;
                if (!isCodeValid())
                    return;
                if (APPUtils.isFastClick())
                    return;
                final String phone = mEtPhone.getText().toString().trim(), code = mEtCode.getText().toString().trim();
                if (isBind) {
                    showLoadingProgress();
                    // In bind mode, success is a positive code from Tcallback. It updates only the
                    // in-memory account's phone, then closes the screen and posts event 2024.
                    // acceptNullData(true) is set so that a reply with no data body can still
                    // reach onCallback.
                    getApi().reqBindPhone(App.myAccount.data.sid, phone, code).enqueue(new Tcallback() {
                        @Override
                        public void onCallback(Object data, int code) {
                            BaseEntity<JSONObject> jsonObject = (BaseEntity<JSONObject>) data;
                            PhoneLoginActivity.this.dismissLoadingProgress();
                            if (code > 0) {

                                App.myAccount.data.phone = phone;
                                onBindSucceeded();
                            }
                        }
                    }.acceptNullData(true));
                } else {
                    showLoadingProgress();
                    login();
                }
                break;
            // The phone must pass validation before a code is requested, because sendVerifyCode
            // reads the phone field directly.
            case R.id.a47:
                if (!isPhoneValid())
                    return;
                showLoadingProgress();
                sendVerifyCode();
                break;
            case R.id.a35:

                break;
        }
    }

    /**
     * The Activity is finished before the event is posted, so listeners receive 2024 after this
     * screen has begun closing.
     */
    private void onBindSucceeded() {
        finish();
        EventBus.getDefault().post(MsgEvent.obtain(2024));
    }

    private boolean isCodeValid() {
        if (TextUtils.isEmpty(mEtCode.getText())) {
            ToastUtil.showToast(this, "请输入短信验证码");
            return false;
        }
        return true;
    }

    /**
     * The phone is checked twice: first for blank input, then with TimeUtils.isMobileNumber. The
     * toast for the first failing check is shown.
     */
    private boolean isPhoneValid() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入手机号码");
            return false;
        }

        if (!TimeUtils.isMobileNumber(mEtPhone.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * Sends the trimmed phone and code, together with device details and the read message ids
     * stored under "message_red_dot", in a single login call. The loading progress started by the
     * caller is dismissed in both onResponse and onFailure.
     */
    private void login() {


        String readMessageIds = (String) SPUtils.get(this, "message_red_dot", "");
        LoginApi loginApi = App.retrofit.create(LoginApi.class);
        Call<Account> loginTokenCall = loginApi.login(mEtPhone.getText().toString().trim(),
                DeviceInfoUtil.getImei(this),
                DeviceInfoUtil.getModel(),
                readMessageIds,
                "",
                App.platForm, App.downLoadUrl, channel, "phone", referrer,
                mEtCode.getText().toString().trim(), source, "", getString(R.string.ho), App.curVersion,
                DeviceInfoUtil.getMacAddress(this), "", "", "", "", null, null);
        loginTokenCall.enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                dismissLoadingProgress();
                LogUtils.log(response.toString());

                // Reply codes are handled as follows. 200 with data stores the account and opens
                // HomeActivity. 1400 or 1401 also stores the account but shows AccountKickDialog.
                // 5002 shows the wrong-code toast. Any other code shows the server's message, and
                // an empty body shows a generic failure toast.
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().data != null) {
                        App.myAccount = response.body();
                        // A blank nick is replaced by the phone number. This happens before the
                        // account is serialized, so the saved JSON carries the replacement too.
                        if (TextUtils.isEmpty(App.myAccount.data.nick)) {
                            App.myAccount.data.setNick(App.myAccount.data.phone);
                        }
                        startActivity(new Intent(PhoneLoginActivity.this, HomeActivity.class));
                        // Saved as JSON under "save_my_account_data" in App.mContext's
                        // preferences, after HomeActivity has already been started. This screen is
                        // not finished here.
                        SPUtils.put(App.mContext, "save_my_account_data", JSON.toJSONString(App.myAccount));
                        LogService.start(PhoneLoginActivity.this);
                        App.cleanBeforeKick();
                    } else if (response.body().code == 1400 || response.body().code == 1401) {
                        App.myAccount = response.body();
                        AccountKickDialog.newInstance().showAllowingLoss(getSupportFragmentManager(), null);
                    } else if (response.body().getCode() == 5002) {
                        ToastUtil.showToast(PhoneLoginActivity.this, "请输入正确的短信验证码");
                    } else {
                        ToastUtil.showToast(PhoneLoginActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtil.showToast(PhoneLoginActivity.this, "登录失败");
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
                dismissLoadingProgress();
                ToastUtil.showToast(PhoneLoginActivity.this, "无法连接，请检查网络");
            }
        });

    }

    /**
     * Created eagerly, but set to null when a countdown ends. sendVerifyCode makes a new Timer
     * whenever it finds null.
     */
    Timer t = new Timer();
    /**
     * Seconds left in the countdown. A null tt means no countdown is running, because
     * refreshButtons only changes the send-code button then.
     */
    int num = 60;
    /**
     * Non-null only while a countdown is scheduled.
     */
    TimerTask tt = null;

    /**
     * 获取短信验证码
     */
    private void sendVerifyCode() {
        if (t == null) {
            t = new Timer();
        }

        // Each tick posts to the UI thread so that num and the button text change only there. With
        // num at 60, the first tick after 1 s shows "59S", and the tick at 60 s reaches 0, which
        // stops the timer and restores the button.
        tt = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        num--;
                        mTvCode.setText(num + "S");
                        if (num < 1) {
                            if (t != null) {
                                t.cancel();
                                t.purge();
                                t = null;
                            }
                            num = 60;
                            tt = null;
                            mTvCode.setClickable(true);
                            mTvCode.setActivated(true);
                            mTvCode.setText("获取验证码");
                        }
                    }
                });
            }
        };
        t.schedule(tt, 1000, 1000);


        // While counting, the button looks active but is unclickable. Because tt is non-null,
        // refreshButtons leaves it alone until the countdown resets it.
        mTvCode.setActivated(true);
        mTvCode.setClickable(false);
        mTvCode.setText(num + "S");

        // The SMS type tells the server whether the code is for binding or logging in.
        String codeType = isBind ? "bindphone" : "login";
        App.retrofit.create(LoginApi.class).sendSmsCode(mEtPhone.getText().toString().trim(), codeType,
                DeviceInfoUtil.getMacAddress(this), App.curVersion).enqueue(new Tcallback() {
                    @Override
                    public void onCallback(Object o, int code) {
                        BaseEntity<String> baseEntity = (BaseEntity<String>) o;
                        dismissLoadingProgress();
                        if (code > 0) {
                            ToastUtil.showToast(PhoneLoginActivity.this, "验证码已发送");
                        } else {
                            // When the request fails, the countdown ends at once: num is set to 0
                            // and the task's run is called directly. That run posts a tick which
                            // takes num to -1, which is below 1, so the timer is cancelled, num
                            // goes back to 60 and the button text is restored. The tt null check
                            // skips this after onDestroy has cleared the task.
                            num = 0;
                            if (tt != null) {
                                tt.run();
                            }
                        }
                    }
                }.acceptNullData(true));
    }

    @OnTextChanged(value = R.id.ho, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        phoneText = editable.toString().trim();
        refreshButtons();
    }

    @OnTextChanged(value = R.id.hf, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCodeTextChanged(Editable editable) {
        codeText = editable.toString().trim();
        refreshButtons();
    }

    /**
     * Only lengths are checked here (exactly 11 for the phone, at least 4 for the code). The full
     * phone validation waits for the click. The send-code button is not touched while tt marks a
     * running countdown.
     */
    private void refreshButtons() {

        boolean hasPhone = phoneText.length() == 11, hasCode = codeText.length() >= 4;
        if (tt == null) {
            mTvCode.setClickable(hasPhone);
            mTvCode.setActivated(hasPhone);
        }



        mTvLogin.setClickable(hasPhone && hasCode);
        mTvLogin.setSelected(hasPhone && hasCode);
    }

    @Override
    protected void onDestroy() {

        // Stopping the timer and clearing tt means no later tick touches views. It also means a
        // late SMS failure callback finds tt null and skips the manual run.
        if (t != null) {
            t.cancel();
            t.purge();
            t = null;
        }
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
        super.onDestroy();
    }
}
