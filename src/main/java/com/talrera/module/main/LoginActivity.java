/*
 * Runs the login screen. initUi sets up the layout, a privacy consent dialog and the agreement
 * links, and onViewClicked starts one of four logins: a third-party sign-in, the phone login
 * screen, a flavor sign-in, or a test login by a typed union id. Third-party results arrive as
 * EventBus events; the handler copies the profile into fields and calls requestLogin. requestLogin
 * sends everything to LoginApi and, on code 200, stores the account and opens HomeActivity. The
 * loading flag is shared by these paths to block a second sign-in while one is pending, and the
 * failure and cancel paths clear it. When AppConfig.APP_SHOW_TEST_DIALOG is set, the radio group
 * also switches the server environment.
 */
package com.talrera.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.common.register.RegisterByWechatActivity;
import com.talrera.common.register.ThirdPartyRespond;
import com.talrera.common.share.core.ShareHelper;
import com.talrera.constant.MyConstants;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.AccountKickDialog;
import com.talrera.module.common.CommonDialog;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DeviceInfoUtil;
import com.talrera.util.LogUtils;
import com.talrera.util.LoginRecorder;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.hl)
    EditText etLogin;
    @BindView(R.id.a9p)
    TextView tvSend;
    @BindView(R.id.qn)
    LinearLayout llLogin;
    @BindView(R.id.aak)
    TextView tvContact;
    @BindView(R.id.uz)
    RadioButton rb2;
    @BindView(R.id.v0)
    RadioButton rb3;
    @BindView(R.id.vm)
    RadioGroup rg;
    @BindView(R.id.qh)
    LinearLayout llIdLogin;
    @BindView(R.id.ac2)
    View vTop;
    @BindView(R.id.abh)
    View vBottom;
    @BindView(R.id.a8h)
    TextView tvPhoneLogin;
    @BindView(R.id.n2)
    ImageView ivLogin;
    @BindView(R.id.c8)
    View bnHuawei;//华为登录按钮

    /**
     * Trimmed text of etLogin, kept current by afterTextChanged. The test login sends it as the
     * union id.
     */
    private String loginInput;

    /**
     * Profile values from the last successful third-party response, set in
     * onEventMainThread(ThirdPartyRespond). They stay empty strings until then.
     */
    private String unionId = "";
    private int loginType = 1;
    private String openId = "";
    private String nickname = "";
    private String gender = "";
    private String avatar = "";

    /**
     * Null until a third-party response arrives, but requestLogin always passes them, together
     * with gender, in every login call, including the test login.
     */
    private String country;
    private String province;
    private String city;
    private String wechatOpenId;
    private String accessToken;

    /**
     * Set to true when the login icon is tapped and cleared on failure, cancel or a kick response.
     * While it is true, further taps on that icon are ignored.
     */
    private boolean loading;//正在登录中
    @Override
    protected int getLayoutId() {
        return R.layout.bs;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void initUi() {
        FlavorHelper.connectFlavor(this);
        // The flavor sign-in button is shown only when APPUtils.isHuaweiFlavor() returns true;
        // otherwise it takes no space.
        bnHuawei.setVisibility(APPUtils.isHuaweiFlavor() ? View.VISIBLE : View.GONE);

        // Phones flagged as full-screen get alternate backgrounds, and vBottom is given the
        // width-to-height ratio string 1125:721, so a 1125 px wide view would be about 721 px
        // tall.
        if (App.isFullScreenPhone) {
            vTop.setBackgroundResource(R.drawable.nj);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vBottom.getLayoutParams();
            params.dimensionRatio = "1125:721";
            vBottom.setLayoutParams(params);
            vBottom.setBackgroundResource(R.drawable.ng);
        }

        if (AppConfig.APP_SHOW_TEST_DIALOG) {
            // The saved environment name picks the initial radio button. Any value other than
            // OPERATION, including the empty default, selects rb2.
            String environment = (String) SPUtils.get(this, "environment_selecet", "");
            if (TextUtils.equals(environment, AppConfig.Environment.OPERATION.name())) {
                rg.check(rb3.getId());
                llIdLogin.setVisibility(View.GONE);
            } else {
                rg.check(rb2.getId());
                llLogin.setVisibility(View.VISIBLE);
            }
            // The listener is attached only after the initial check. Restoring the saved choice
            // therefore does not call onCheckedChanged and does not re-run the environment switch
            // and dispatch lookup.
            rg.setOnCheckedChangeListener(this);
        } else {
            llLogin.setVisibility(View.GONE);
        }

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // updateDrawState is overridden without calling super, so the link is drawn in the
                // fixed opaque blue and loses the default link underline. The footer text adds
                // UnderlineSpan explicitly for that reason.
                ds.setColor(0xff4A90E2);
            }

            @Override
            public void onClick(View v) {
                WebViewActivity.toWebView(LoginActivity.this, AppConfig.USERAGREEMENT_URL);
            }
        };
        ClickableSpan agreementSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff4A90E2);
            }

            @Override
            public void onClick(View v) {
                WebViewActivity.toWebView(LoginActivity.this, "https://protocol.example/protocol/index?appname=screats");
            }
        };

        // The consent flag defaults to true, so the dialog appears on first launch. It keeps
        // appearing on each initUi until onPrivacyAgreed stores false.
        boolean isShowPrivacyPoClick = (boolean) SPUtils.get(this, "pp_cy", true);
        if (isShowPrivacyPoClick) {
            String str = getString(R.string.jd);
            // Both bracketed titles must occur in the dialog text; otherwise indexOf returns -1
            // and setSpan rejects the negative range. The end offsets 11 and 6 are the character
            // lengths of the two titles, brackets included.
            int privacyPoLocation = str.indexOf("《虎萌抓娃娃隐私政策》");
            int userPoLocation = str.indexOf("《用户协议》");

            SpannableString spannableString = new SpannableString(getString(R.string.jd));
            spannableString.setSpan(agreementSpan2, privacyPoLocation, privacyPoLocation + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(agreementSpan, userPoLocation, userPoLocation + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommonDialog dialog = CommonDialog.newInstance(R.layout.e1).setMessage(spannableString);
            // The dialog is not cancelable, so back and outside taps cannot skip the choice. The
            // left button only turns off dismiss-on-click and shows a toast, so there is no way
            // past the dialog without agreeing.
            dialog.setCancelable(false);
            dialog.setRightClickListener(v -> onPrivacyAgreed(dialog, v));
            dialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setDismissOnClick(false);
                    ToastUtil.showToast(LoginActivity.this, "依照国家政策规定,保护您的个人信息,请同意才能使用!");
                }
            });
            dialog.showAllowingLoss(getSupportFragmentManager(), null);
        }

        String str = getString(R.string.h7);
        // Both four-character titles must occur in the footer text. Each range gets a
        // ClickableSpan and an UnderlineSpan at the same offsets.
        final int userPoLocation = str.indexOf("用户协议");
        int privacyPoLocation = str.indexOf("隐私政策");

        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(agreementSpan, userPoLocation, userPoLocation + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreementSpan2, privacyPoLocation, privacyPoLocation + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(), userPoLocation, userPoLocation + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), privacyPoLocation, privacyPoLocation + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContact.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // color removes the background that would appear on a pressed link.
        tvContact.setMovementMethod(LinkMovementMethod.getInstance());
        tvContact.setHighlightColor(Color.TRANSPARENT);
    }

    private void onPrivacyAgreed(CommonDialog dialog, View v) {
        // Storing false under the consent key stops initUi from showing the dialog on later
        // launches.
        SPUtils.put(this, "pp_cy", false);
        dialog.setDismissOnClick(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume. While the app is flagged as under maintenance,
        // WelcomeActivity starts in a new task, and CLEAR_TASK removes this activity together with
        // the rest of the old task.
        if (App.isMaintain) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    /**
     * EventBus delivers posted Integers here on the main thread. A user cancel or refusal reported
     * by ShareHelper ends the pending login, so the icon can be tapped again; other integers are
     * ignored.
     */
    public void onEventMainThread(Integer msg) {
        if (msg == ShareHelper.USER_CANCEL || msg == ShareHelper.USER_REFUSE) {
            loading = false;
            dismissLoadingProgress();
        }
    }

    public void onEventMainThread(ThirdPartyRespond respond) {//微信登录获取数据
        LogUtils.d("第三方登录 主界面回调：" + respond.toString());
        if (respond.getCode() != 1) {//状态码 1 为成功
            dismissLoadingProgress();
            Logger.i("login 登录失败");
            loading = false;
            return;
        }
        // Only the wechat platform is handled: its profile fields are copied, and the union id
        // becomes the login key. A sex value of 1 maps to male, and any other value, such as 0 or
        // 2, maps to female.
        switch (respond.getPlatform()) {
            case wechat:
                nickname = respond.getUser().getNick();
                openId = respond.getUser().getOpenId();
                gender = respond.getUser().getSex() == 1 ? "male" : "female";
                avatar = respond.getUser().getAvatar();
                loginType = 6;

                unionId = respond.getUser().getUnionId();

                country = respond.getUser().getCountry();
                province = respond.getUser().getProvince();
                city = respond.getUser().getCity();
                wechatOpenId = respond.getUser().getOpenId();
                accessToken = respond.getUser().getAccessToken();

                requestLogin("weixin", unionId, nickname, avatar);
                break;
        }
    }

    public void onEventMainThread(MsgEvent event) {
        // Event 2004 closes this screen.
        if (event.what == 2004) {
            finish();
        }
    }


    /**
     * Builds a LoginApi call from device data, app data and the profile, then enqueues it.
     * Retrofit runs the callbacks later, on the main thread on Android. The arguments are
     * positional and must stay in the parameter order of LoginApi.login. gender, country,
     * province, city, wechatOpenId and accessToken come from fields, not from parameters. An empty
     * unionid returns before any request is made.
     */
    public void requestLogin(final String name, final String unionid, String nickname, final String avatar) {

        if (TextUtils.isEmpty(unionid)) {//没有获取unionid时直接return
            loading = false;
            return;
        }
        String region = (String) SPUtils.get(this, "message_red_dot", "");//红点的值
        App.retrofit.create(LoginApi.class).login("", DeviceInfoUtil.getImei(this),
                DeviceInfoUtil.getModel(), region, "", App.platForm, App.downLoadUrl, unionid,
                name, nickname, "", avatar, "", getString(R.string.ho),
                App.curVersion, DeviceInfoUtil.getMacAddress(this),
                gender, country, province, city, wechatOpenId, accessToken)
                .enqueue(new retrofit2.Callback<Account>() {
                    @Override
                    public void onResponse(Call<Account> call, Response<Account> response) {
                        dismissLoadingProgress();
                        LogUtils.d(response.toString());
                        // Retrofit gives a null body for non-2xx statuses, and that case ends in
                        // the generic failure toast.
                        if (response != null && response.body() != null) {//请求成功
                            // Success needs both code 200 and a non-null data payload. The account
                            // goes into App.myAccount and is saved as JSON before HomeActivity
                            // starts; event 2023 is posted after App.cleanBeforeKick.
                            if (response.body().getCode() == 200 && response.body().data != null) {//登录成功
                                App.myAccount = response.body();
                                LogService.start(LoginActivity.this);
                                SPUtils.put(App.mContext, "save_my_account_data", JSON.toJSONString(App.myAccount));
                                LoginRecorder.getInstance().record(LoginActivity.this);
                                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                App.cleanBeforeKick();
                                EventBus.getDefault().post(2023);
                            } else if (response.body().code == 1400 ||
                                    response.body().code == 1401) {
                                loading = false;
                                App.myAccount = response.body();
                                AccountKickDialog.newInstance().showAllowingLoss(getSupportFragmentManager(), null);
                            } else {
                                loading = false;
                                // Code 302 fails without a message. Any other code shows
                                // Response.message(), which is the HTTP reason phrase, not text
                                // from the body.
                                if (response.body().getCode() != 302) {
                                    ToastUtil.showToast(LoginActivity.this, response.message());
                                }
                            }
                        } else {
                            loading = false;
                            ToastUtil.showToast(LoginActivity.this, "登录失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Account> call, Throwable t) {
                        // Network and conversion errors end here, and the login button becomes
                        // usable again.
                        loading = false;
                        dismissLoadingProgress();
                        ToastUtil.showToast(LoginActivity.this, "登录失败");
                    }
                });
    }


    @OnClick({R.id.n2, R.id.a8h, R.id.a9p, R.id.c8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c8:
                // The login type is saved before the flavor sign-in starts.
                SPUtils.put(this, "login_type", "huawei");
                FlavorHelper.signInFlavor(this);
                break;
            case R.id.n2:
                // The guards run before loading is set, so a rejected tap leaves loading false.
                // The result of RegisterByWechatActivity comes back through the ThirdPartyRespond
                // event.
                if (APPUtils.isFastClick()) return;
                if (!ShareHelper.isWechatInstalled(this, true)) return;
                if (loading) return;//正在登录中直接return
                loading = true;
                showLoadingProgress();//登录中...
                startActivity(new Intent(this, RegisterByWechatActivity.class));
                break;
            case R.id.a8h:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.a9p:
                // Test login. The trimmed input is sent as the union id, and the nickname gets a
                // suffix from nextInt(100), which is 0 to 99, for example 42. One of the two
                // environment radios must be checked first.
                if (TextUtils.isEmpty(loginInput)) {
                    ToastUtil.showToast(LoginActivity.this, "微信token不能为空");
                    return;
                }
                if (rg.getCheckedRadioButtonId() != R.id.uz && rg.getCheckedRadioButtonId() != R.id.v0) {
                    ToastUtil.showToast(LoginActivity.this, "大哥,请选择一个环境!");
                    return;
                }
                nickname = "测试人员" + new Random().nextInt(100);
                unionId = loginInput;
                requestLogin("weixin", unionId, nickname, avatar);
                break;
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.hl)
    void afterTextChanged(Editable editable) {
        loginInput = editable.toString().trim();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id that matches neither case leaves AppConfig.environment unchanged, but the steps
        // below still save and re-apply it.
        switch (i) {
            case R.id.uz:
                AppConfig.environment = AppConfig.Environment.TEST;
                llIdLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.v0:
                AppConfig.environment = AppConfig.Environment.OPERATION;
                llIdLogin.setVisibility(View.GONE);
                break;
        }

        SPUtils.put(this, "environment_selecet", AppConfig.environment.name());
        showLoadingProgress();
        AppConfig.switchEnvironment();
        // App.dispatchRetrofit is rebuilt on MyConstants.DISPATCH_ADDRESS after switchEnvironment
        // runs, and before getDispatchAddress uses it.
        App.dispatchRetrofit = new Retrofit.Builder().baseUrl(MyConstants.DISPATCH_ADDRESS).addConverterFactory(GsonConverterFactory.create()).build();
        AppConfig.getDispatchAddress(this);
    }
}
