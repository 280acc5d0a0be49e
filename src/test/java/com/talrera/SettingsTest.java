/*
 * Checks the settings screen for a signed-in user. Music and sound start on and stay off after
 * being flipped, and the reminder switch takes its state from the server. The About, agreement and
 * official-account screens open, and logging out returns to login with the saved account and the
 * IM connection gone. An update offered at launch is downloaded and then refused, and the update
 * dialog does not survive recreation. listening reads CompoundButton's private listener field by
 * reflection to see whether a change listener is set.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.common.UpdateDialog;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.myinfo.about.AboutActivity;
import com.talrera.module.myinfo.about.WXPublicNumActivity;
import com.talrera.module.myinfo.settings.SettingsActivity;
import com.talrera.net.im.IMClient;
import com.talrera.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings kept, the sign-in reminder, About, an update, logging out. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsAreKeptAboutOpensAndLogoutReturnsToLogin() throws Exception {
        Activity home = InviteTest.home(this, 4);
        Activity settings = InviteTest.open(this, home, R.id.cr);
        Switch music = settings.findViewById(R.id.a17), sound = settings.findViewById(R.id.a19), sign = settings.findViewById(R.id.a18);
        assertUsable(music, sound, sign, settings.findViewById(R.id.a7_));
        assertTrue(music.isChecked() && sound.isChecked());
        music.performClick();
        sound.performClick();
        // The reminder switch takes clicks once the server has told its state (off).
        waitFor(() -> listening(sign));
        assertFalse(sign.isChecked());
        sign.performClick();
        settings.finish();

        // Reopening checks that the flips were kept: music and sound read off as soon as the
        // screen opens, while the reminder is polled until it reads on.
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
        // The logout click opens a dialog answered through the latest-dialog handle; login must
        // follow, with the saved account key removed and IM disconnected.
        ShadowDialog.getLatestDialog().findViewById(R.id.xd).performClick();
        assertEquals(LoginActivity.class, follow(again).getClass());
        assertFalse(SPUtils.contains(App.mContext, "save_my_account_data"));
        assertFalse(IMClient.isConnected());
    }

    static boolean listening(Switch s) {
        try {
            // Reads the framework's private mOnCheckedChangeListener field; if it cannot be found
            // or read, the reflection error is rethrown as an AssertionError so the test fails.
            java.lang.reflect.Field f = android.widget.CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
            f.setAccessible(true);
            // A non-null listener means the switch has been wired up, so a click will reach the
            // app's handler.
            return f.get(s) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aLaunchOffersTheServersNewerVersionWhosePackageNotSignedAsThisAppIsRefused() throws Exception {
        // The dispatcher, asked at the start, names a newer version: home offers it.
        FragmentActivity home = (FragmentActivity) InviteTest.home(this, 4);
        UpdateDialog[] update = new UpdateDialog[1];
        waitFor(() -> (update[0] = shown(home.getSupportFragmentManager(), UpdateDialog.class)) != null);
        assertTrue(texts(update[0].getDialog().getWindow().getDecorView()).toString().contains("新增娃娃机房间"));
        update[0].getDialog().findViewById(R.id.tw).performClick();
        // Downloaded, then refused: the stand-in's package is not signed as this app.
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast looks at every toast shown so far, so the earlier download-finished toast is
        // still found after the failure toast.
        assertTrue(ShadowToast.showedToast("下载完成"));
        // The file named after the offered version must not be left in the external cache after
        // the refusal.
        assertFalse(new File(home.getExternalCacheDir(), "1.1.0").exists());
        // Settings offers it too.
        assertTrue(InviteTest.open(this, home, R.id.cr).findViewById(R.id.ab1).isShown());
    }

    @Test
    public void aRestoredUpdateOfferClosesItself() throws Exception {
        home();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible();
        settings.get().findViewById(R.id.ab1).performClick();
        idle();
        // The settings screen's update button must show an UpdateDialog before the recreate.
        assertNotNull(shown(settings.get().getSupportFragmentManager(), UpdateDialog.class));
        // As when the system brings the screen back: the dialog is made anew from its saved state.
        settings.recreate();
        idle();
        // After recreate, settings.get() is the new instance, whose fragment manager must hold no
        // shown UpdateDialog.
        assertNull(shown(settings.get().getSupportFragmentManager(), UpdateDialog.class));
    }
}
