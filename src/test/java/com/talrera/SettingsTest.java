package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.myinfo.about.AboutActivity;
import com.talrera.module.myinfo.about.WXPublicNumActivity;
import com.talrera.net.im.IMClient;
import com.talrera.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J31: settings kept, the sign-in reminder, About, an update, logging out. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsAreKeptAboutOpensAndLogoutReturnsToLogin() throws Exception {
        Activity home = InviteTest.home(this, 4);
        Activity settings = InviteTest.open(this, home, R.id.cr);
        Switch music = settings.findViewById(R.id.a17), sound = settings.findViewById(R.id.a19), sign = settings.findViewById(R.id.a18);
        assertTrue(music.isChecked() && sound.isChecked());
        music.performClick();
        sound.performClick();
        // The reminder switch takes clicks once the server has told its state (off).
        waitFor(() -> listening(sign));
        assertFalse(sign.isChecked());
        sign.performClick();
        settings.finish();

        Activity again = InviteTest.open(this, home, R.id.cr);
        Switch sign2 = again.findViewById(R.id.a18);
        assertFalse(((Switch) again.findViewById(R.id.a17)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.a19)).isChecked());
        waitFor(sign2::isChecked);

        Activity about = InviteTest.open(this, again, R.id.w_);
        assertEquals(AboutActivity.class, about.getClass());
        // The agreement is a web page.
        assertEquals(com.talrera.module.main.WebViewActivity.class, InviteTest.open(this, about, R.id.wb).getClass());
        // The official account's code, to save with a long press.
        assertEquals(WXPublicNumActivity.class, InviteTest.open(this, again, R.id.xz).getClass());

        again.findViewById(R.id.a7_).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.xd).performClick();
        assertEquals(LoginActivity.class, follow(again).getClass());
        assertFalse(SPUtils.contains(App.mContext, "save_my_account_data"));
        assertFalse(IMClient.isConnected());
    }

    static boolean listening(Switch s) {
        try {
            java.lang.reflect.Field f = android.widget.CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
            f.setAccessible(true);
            return f.get(s) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateWhoseSignatureIsNotThisAppsIsRefused() throws Exception {
        // A version notice seen earlier names a newer version.
        SPUtils.put(App.mContext, "latest_ver", "99.0.0");
        SPUtils.put(App.mContext, "apk_url", "http://127.0.0.1:" + com.talrera.stub.server.GameServer.portOfSetting() + "/download/humeng.apk");
        FragmentActivity settings = (FragmentActivity) InviteTest.open(this, InviteTest.home(this, 4), R.id.cr);
        settings.findViewById(R.id.ab1).performClick();
        idle();
        DialogFragment update = (DialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
        update.getDialog().findViewById(R.id.tw).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(settings.getExternalCacheDir(), "99.0.0").exists());
    }
}
