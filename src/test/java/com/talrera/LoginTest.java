package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.common.register.RegisterByWechatActivity;
import com.talrera.common.register.ThirdPartyRespond;
import com.talrera.common.share.core.ShareManager;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.common.AccountKickDialog;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.main.PhoneLoginActivity;
import com.talrera.stub.server.GameServer;
import com.talrera.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import de.greenrobot.event.EventBus;

/** Log in (phone + SMS code, WeChat), stay logged in, lose the session. */
public class LoginTest extends AppTest {

    /** The login screen after a first start, with the privacy terms agreed. */
    private Activity loginScreen() throws Exception {
        Activity login = follow(launch());
        assertEquals(LoginActivity.class, login.getClass());
        for (Fragment f : ((FragmentActivity) login).getSupportFragmentManager().getFragments())
            if (f instanceof CommonDialog) {
                assertUsable(f.getView().findViewById(R.id.sr), f.getView().findViewById(R.id.tw));
                tap(f.getView().findViewById(R.id.tw));
            }
        return login;
    }

    /** A user's tap: only on a view that takes taps. */
    private void tap(View v) {
        assertTrue(v.isShown() && v.isClickable() && v.isEnabled());
        v.performClick();
        idle();
    }

    private Activity tapped(Activity a, int id) {
        tap(a.findViewById(id));
        return a;
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user takes longer than the app's fast-click guard (500 ms) between two sign-in taps. */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
    }

    private static Account saved() {
        return JSON.parseObject((String) SPUtils.get(App.mContext, "save_my_account_data", ""), Account.class);
    }

    @Test
    public void phoneLoginWithSmsCodeOpensHomeAndStays() throws Exception {
        String phone = "13800000002";
        Activity phoneLogin = follow(tapped(loginScreen(), R.id.a8h));
        assertEquals(PhoneLoginActivity.class, phoneLogin.getClass());
        type(phoneLogin, R.id.ho, phone);
        tap(phoneLogin.findViewById(R.id.a47));
        waitForToast("验证码已发送");
        String code = GameServer.smsCode(phone);
        // A wrong code is refused by the server; nothing is saved and the screen stays.
        type(phoneLogin, R.id.hf, code.equals("0000") ? "1111" : "0000");
        tap(phoneLogin.findViewById(R.id.a7a));
        waitForToast("请输入正确的短信验证码");
        assertNull(saved());
        assertNull(shadowOf(phoneLogin).getNextStartedActivity());
        pause();
        type(phoneLogin, R.id.hf, code);
        tap(phoneLogin.findViewById(R.id.a7a));
        assertEquals(HomeActivity.class, follow(phoneLogin).getClass());
        assertEquals(phone, saved().data.phone);
        assertFalse(saved().data.token.isEmpty());
        // The next start goes straight home.
        assertEquals(HomeActivity.class, follow(launch()).getClass());
    }

    @Test
    public void withoutTheTestOptionWeChatAndPhoneLoginStay() throws Exception {
        AppConfig.APP_SHOW_TEST_DIALOG = false;
        try {
            Activity login = loginScreen();
            assertFalse(login.findViewById(R.id.uz).isShown());
            View weChat = login.findViewById(R.id.n2);
            assertTrue(weChat.isShown() && weChat.getHeight() > 0 && login.findViewById(R.id.a8h).isShown());
        } finally {
            AppConfig.APP_SHOW_TEST_DIALOG = true;
        }
    }

    @Test
    public void weChatSignInReachesServerAndOpensHome() throws Exception {
        Activity login = loginScreen();
        tap(login.findViewById(R.id.n2));
        waitForToast("请先安装微信");
        assertNull(shadowOf(login).getNextStartedActivity());
        // With WeChat installed, the sign-in asks WeChat, which does not sign in under the host:
        // the wait ends (loading closed) and nothing is saved.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        pause();
        tap(login.findViewById(R.id.n2));
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterByWechatActivity.class.getName(), signIn.getComponent().getClassName());
        start(signIn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(saved());
        // WeChat's answer for a signed-in user: the app logs in on the server with the union id.
        EventBus.getDefault().post(new ThirdPartyRespond(ThirdPartyRespond.SUCCESS, ShareManager.SharePlatform.wechat,
                new ThirdPartyRespond.User("o-1", "union-j9", "at-1", "微信用户", "", 1, "", "", "")));
        assertEquals(HomeActivity.class, follow(login).getClass());
        assertEquals("微信用户", saved().data.nick);
        assertFalse(saved().data.token.isEmpty());
    }

    @Test
    public void expiredOrKickedSessionReturnsToLogin() throws Exception {
        // Expired: the next call with the session answers 304, and the app logs out to login.
        loginAs("13800000001");
        Activity home = follow(launch());
        assertEquals(HomeActivity.class, home.getClass());
        View root = home.getWindow().getDecorView();
        waitFor(() -> findText(root, "生活") != null);
        GameServer.expireSession(App.myAccount.data.sid);
        tapText(root, "生活");
        Activity login = follow(home);
        assertEquals(LoginActivity.class, login.getClass());
        assertNull(saved());
        // Each list that got 304 logs out once more: only to login.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; )
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        // Kicked: the token login answers 1401 and the kick dialog shows; closing it drops the account.
        Account kicked = loginAs("13800000003");
        GameServer.kick(kicked.data.user_id);
        FragmentActivity again = (FragmentActivity) follow(launch());
        waitFor(() -> shown(again.getSupportFragmentManager(), AccountKickDialog.class) != null);
        shown(again.getSupportFragmentManager(), AccountKickDialog.class).getDialog().onBackPressed();
        idle();
        assertNull(saved());
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class, follow(launch()).getClass());
    }

    /** Taps the shown text, as a user does (the view or the nearest parent that takes taps). */
    private void tapText(View root, String text) {
        View v = findText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }
}
