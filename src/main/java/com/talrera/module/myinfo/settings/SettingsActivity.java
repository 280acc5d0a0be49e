/*
 * Shows per-user toggles for background music and sound, a sign-in reminder switch whose state
 * comes from the server, and rows for about, logout, update, an official account page and a web
 * home page. initUi restores the music and sound switches from SPUtils under keys prefixed with
 * App.myAccount.data.user_id, writing true on a first visit. It also starts syncSignSwitch, which
 * fetches the sign notice state asynchronously and only then attaches the sign switch listener.
 * onResume shows the version dot from a stored flag, and onActivityResult re-syncs the sign switch
 * on return with request code 0x3D9.
 */
package com.talrera.module.myinfo.settings;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.SignNoticeBean;
import com.talrera.bean.xml.Version;
import com.talrera.common.share.core.ShareHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.UpdateDialog;
import com.talrera.module.kefu.KefuChatLauncher;
import com.talrera.module.main.MainFragment;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.myinfo.about.AboutActivity;
import com.talrera.module.myinfo.about.WXPublicNumActivity;
import com.talrera.net.DollService;
import com.talrera.net.im.IMClient;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.NotificationUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.EasyDialog;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置
 */

public class SettingsActivity extends BaseActivity {

    /**
     * Background music toggle, stored per user under user_id + "wwj_music".
     */
    @BindView(R.id.a17)
    Switch mSwiBackMusic;
    @BindView(R.id.a19)
    Switch mSwiSound;
    /**
     * Sign reminder switch; its checked state and listener are set by syncSignSwitch once the
     * server replies, not from local storage.
     */
    @BindView(R.id.a18)
    Switch mSwiOpenSign;
    /**
     * Update row, made visible by refreshUpdateFrame only when an update is needed; a click opens
     * UpdateDialog.
     */
    @BindView(R.id.ab1)
    RelativeLayout mUpdateFrame;
    @BindView(R.id.w_)
    RelativeLayout mRlAbout;
    @BindView(R.id.a7_)
    TextView mTvLogOut;
    /**
     * Visibility is set in onResume from the stored versionDot flag.
     */
    @BindView(R.id.a9s)
    TextView mTvSettingsDot;
    @BindView(R.id.xz)
    RelativeLayout rl_weixin;
    @BindView(R.id.xn)
    RelativeLayout rl_sina;

    @Override
    protected int getLayoutId() {
        return R.layout.bx;
    }

    @Override
    protected void initUi() {
        // Started first so the request runs while the local switches are restored; until the reply
        // arrives the sign switch has no listener, so toggling it does nothing.
        syncSignSwitch(this, mSwiOpenSign, 0);
        // Keys carry the user id as a prefix, so each account keeps its own value, e.g. user 42
        // reads "42wwj_music"; a missing key means a first visit, so true is written and shown.
        // App.myAccount.data must be set before this screen opens, or these lookups throw.
        if ((boolean) SPUtils.contains(this, App.myAccount.data.user_id + "wwj_music")) {
            boolean get = (boolean) SPUtils.get(this, App.myAccount.data.user_id + "wwj_music", false);
            mSwiBackMusic.setChecked(get);
        } else {// 默认是打开的
            SPUtils.put(this, App.myAccount.data.user_id + "wwj_music", true);
            mSwiBackMusic.setChecked(true);
        }

        if ((boolean) SPUtils.contains(this, App.myAccount.data.user_id + "sound_control")) {
            boolean get = (boolean) SPUtils.get(this, App.myAccount.data.user_id + "sound_control", false);
            mSwiSound.setChecked(get);
        } else {// 默认是打开的
            SPUtils.put(this, App.myAccount.data.user_id + "sound_control", true);
            mSwiSound.setChecked(true);
        }

        // Listeners are attached only after setChecked has restored the saved values, so restoring
        // does not write back to storage.
        mSwiSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChoose) {
                if (isChoose) {
                    SPUtils.put(SettingsActivity.this, App.myAccount.data.user_id + "sound_control", true);
                } else {
                    SPUtils.put(SettingsActivity.this, App.myAccount.data.user_id + "sound_control", false);
                }
            }
        });

        mSwiBackMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChoose) {
                if (isChoose) {
                    SPUtils.put(SettingsActivity.this, App.myAccount.data.user_id + "wwj_music", true);
                } else {
                    SPUtils.put(SettingsActivity.this, App.myAccount.data.user_id + "wwj_music", false);
                }
            }
        });

        refreshUpdateFrame();
    }

    /**
     * When no latest_ver has been stored, App.curVersion is passed instead, so the row then
     * depends only on what needUpdate returns for the running version.
     */
    private void refreshUpdateFrame() {
        String latestVersion = (String) SPUtils.get(this, "latest_ver", App.curVersion);
        mUpdateFrame.setVisibility(APPUtils.needUpdate(latestVersion) ? View.VISIBLE : View.GONE);
    }

    /**
     * The ids listed here must match the cases below and the click listeners set in
     * SettingsActivity_ViewBinding.
     */
    @OnClick({R.id.w_, R.id.a7_, R.id.ab1, R.id.xz, R.id.xn})
    public void onClick(View view) {
        switch (view.getId()) {
            // 关于
            case R.id.w_:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            // 退出登录
            case R.id.a7_:
                // Asks for confirmation in a two-button dialog; which is 0 or 1, and only 1 logs
                // out.
                DialogUtils.showTwoBtnSimpleDialog(this, getString(R.string.mh),
                        getString(R.string.d6),
                        getString(R.string.h8), new DialogUtils.DialogSelectListener() {
                            @Override
                            public void onSelected(EasyDialog dialog, int which) {

                                switch (which) {
                                    case 0:

                                        dialog.dismissDialog();

                                        break;
                                    // Logout removes the saved account data first, then closes the
                                    // IM connection and customer-service sessions, hands this
                                    // activity to cleanAndKick, sets isSwicthAccount and clears
                                    // the launcher badge count.
                                    case 1:
                                        dialog.dismissDialog();
                                        SPUtils.remove(App.mContext, "save_my_account_data");
                                        IMClient.disconnect();
                                        KefuChatLauncher.logoutAll();
                                        App.cleanAndKick(SettingsActivity.this);
                                        App.isSwicthAccount = true;
                                        ShortcutBadger.removeCount(SettingsActivity.this);

                                        break;

                                    default:
                                        break;
                                }
                            }
                        });

                break;

            case R.id.ab1:
                // Fills the dialog's Version from stored values; a missing key gives an empty
                // string, e.g. no apk_url leaves downloadAddr empty.
                Version version = new Version();
                version.downloadAddr = (String) SPUtils.get(this, "apk_url", "");
                version.verIntro = (String) SPUtils.get(this, "alwefjinfo", "");
                version.newestVersion = (String) SPUtils.get(this, "latest_ver", "");
                UpdateDialog.newInstance(version).show(getSupportFragmentManager(), null);
                break;
            case R.id.xz:
                startActivity(new Intent(SettingsActivity.this, WXPublicNumActivity.class));
                break;
            case R.id.xn:
                // The web page opens only when isSinaWeiboInstalled, called with true as its
                // second argument, returns true.
                if (ShareHelper.isSinaWeiboInstalled(this, true))
                    WebViewActivity.toWebView(this, AppConfig.DD_SINA_HOME_PAGE);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume rather than once in initUi, so a flag changed while this screen was
        // paused shows when the user comes back.
        boolean isVersion = (boolean) SPUtils.get(this, "versionDot", false);
        if (isVersion) {
            mTvSettingsDot.setVisibility(View.VISIBLE);
        } else {
            mTvSettingsDot.setVisibility(View.GONE);
        }

    }


    /**
     * Requests the sign notice state for the current sid, sets signSwitch from the reply's data
     * and the system notification permission, then attaches its change listener. requestCode 0 is
     * the normal case. onActivityResult passes 0x3D9 so that, when notifications are on but data
     * is not 1, the switch is turned on and MainFragment.getSignType is called, instead of the
     * switch being set off.
     */
    public static void syncSignSwitch(final SettingsActivity activity, final Switch signSwitch, final int requestCode) {
        App.retrofit.create(DollService.class).getSignNotice(App.myAccount.data.sid, 1).enqueue(new Callback<SignNoticeBean>() {
            @Override
            public void onResponse(Call<SignNoticeBean> call, Response<SignNoticeBean> response) {
                // Only a non-null body with code 200 updates the switch; any other code shows the
                // server's message, and a null body or a network failure shows a fixed string.
                if (response != null && response
                        .body() != null) {
                    if (response.body().getCode() == 200) {
                        // The reply can arrive after the screen closes, so the switch is touched
                        // only while the activity is not finishing.
                        if (!activity.isFinishing()) {
                                /* 处理签到开关*/
                            if (response.body().getData() == 1) {
                                // When data is 1 the switch follows the notification permission:
                                // off, with a getSignType call, if notifications are disabled, and
                                // on otherwise.
                                if (!NotificationUtils.areNotificationsEnabled(activity)) {
                                    MainFragment.getSignType();
                                    signSwitch.setChecked(false);
                                } else {
                                    signSwitch.setChecked(true);
                                }
                            } else {
                                // When data is not 1, the switch is on only if notifications are
                                // enabled and requestCode is 0x3D9; e.g. data 0 with notifications
                                // on and requestCode 0 leaves it off.
                                if (!NotificationUtils.areNotificationsEnabled(activity)) {
                                    signSwitch.setChecked(false);
                                } else {
                                    if (requestCode == 0x3D9) {
                                        MainFragment.getSignType();
                                        signSwitch.setChecked(true);

                                    } else {
                                        signSwitch.setChecked(false);

                                    }
                                }
                            }
                        }
                        // Attached after the setChecked calls above so they do not fire it; each
                        // sync attaches a fresh listener, which replaces the previous one because
                        // a CompoundButton holds only one.
                        if (!activity.isFinishing())
                            signSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton,
                                                             boolean isChecked) {
                                    if (isChecked) {
                                        // Turning the switch on without notification permission
                                        // shows a dialog. Choice 1 sets the switch back off, which
                                        // re-enters this listener with isChecked false, and then
                                        // calls getSignType.
                                        if (!NotificationUtils.areNotificationsEnabled(activity)) {

                                            // An exception while showing the dialog is printed and
                                            // otherwise ignored, leaving the switch on.
                                            try {
                                                DialogUtils.showTurnOnNotifycationDialog(activity,
                                                        new DialogUtils.DialogSelectListener() {
                                                            @Override
                                                            public void onSelected(EasyDialog dialog,
                                                                                   int which) {
                                                                switch (which) {
                                                                    case 0:
                                                                        break;

                                                                    case 1:

                                                                        signSwitch.setChecked(false);
                                                                        MainFragment.getSignType();

                                                                        break;

                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                        });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            MainFragment.getSignType();

                                        }
                                    } else {
                                        // Turning the switch off calls getSignType only when
                                        // notifications are enabled.
                                        if (NotificationUtils.areNotificationsEnabled(activity)) {
                                            MainFragment.getSignType();

                                        }
                                    }
                                }
                            });
                    } else {
                        ToastUtil.showToast(App.mContext,
                                response.body().getMsg());
                    }

                } else {
                    ToastUtil
                            .showToast(App.mContext,
                                    activity.getResources().getString(R.string.lk));
                }

            }

            @Override
            public void onFailure(Call<SignNoticeBean> call, Throwable t) {
                ToastUtil
                        .showToast(App.mContext,
                                activity.getResources().getString(R.string.lk));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sets the switch from the current notification permission, stores "yes" or "no" under
        // ifOpenSign and runs a new sync. 0x3D9 is passed only when notifications are now on, so
        // the branch for data not 1 can keep the switch on. The setChecked calls here fire any
        // listener attached by an earlier sync before the new sync replaces it.
        if (requestCode == 0x3D9) {
            if (!isFinishing()) {
                if (NotificationUtils.areNotificationsEnabled(this)) {
                    mSwiOpenSign.setChecked(true);
                    SPUtils.put(App.app, "ifOpenSign", "yes");//设置成开启
                    syncSignSwitch(this, mSwiOpenSign, requestCode);
                } else {
                    mSwiOpenSign.setChecked(false);
                    SPUtils.put(App.app, "ifOpenSign", "no");
                    syncSignSwitch(this, mSwiOpenSign, 0);
                }

            }

        }
    }
}
