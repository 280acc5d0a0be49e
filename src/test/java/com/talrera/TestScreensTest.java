package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.dolls.dollsdetails.TestActivity;
import com.talrera.media.IjkVideoView;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.test.wawaji;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The test screens. Only the test login option is reached by the app; nothing starts wawaji or TestActivity. */
public class TestScreensTest extends HomeAppTest {
    @Test
    public void testEnvironmentTokenLogin() throws Exception {
        Activity login = follow(launch());
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(AppConfig.APP_SHOW_TEST_DIALOG);
        // No saved choice: the test environment, with the token login.
        assertTrue(((RadioButton) login.findViewById(R.id.uz)).isChecked());
        assertEquals(View.VISIBLE, login.findViewById(R.id.qh).getVisibility());
        CashTest.click(this, login.findViewById(R.id.a9p));
        assertEquals("微信token不能为空", ShadowToast.getTextOfLatestToast());
        // The release environment hides the token login, not the choice; the test one shows it again.
        CashTest.click(this, login.findViewById(R.id.v0));
        assertEquals(AppConfig.Environment.OPERATION, AppConfig.environment);
        assertEquals(View.GONE, login.findViewById(R.id.qh).getVisibility());
        assertTrue(login.findViewById(R.id.uz).isShown());
        CashTest.click(this, login.findViewById(R.id.uz));
        assertEquals(AppConfig.Environment.TEST, AppConfig.environment);
        // A token logs in as a tester, through the server.
        ((EditText) login.findViewById(R.id.hl)).setText("tester-union-1");
        CashTest.click(this, login.findViewById(R.id.a9p));
        assertEquals(HomeActivity.class, follow(login).getClass());
        assertTrue(App.myAccount.data.nick.startsWith("测试人员"));
    }

    @Test
    public void testScreensOpenAndDriveTheTestMachine() throws Exception {
        loginAs("13800000001");
        Activity home = follow(launch());
        assertEquals("Test", texts(show(start(new Intent(home, TestActivity.class)))).get(0));
        Activity machine = show(start(new Intent(home, wawaji.class)));
        assertUsable(machine.findViewById(R.id.zu), machine.findViewById(R.id.ade), machine.findViewById(R.id.adc), machine.findViewById(R.id.ada), machine.findViewById(R.id.ad_));
        IjkVideoView video = machine.findViewById(R.id.ac7);
        assertEquals("http://live-stream.example/claw/doll_front.flv", video.mUri.toString());
        // Restart: a new game on the test machine (game/start), then its raw start IQ to the IM stand-in.
        CashTest.click(this, machine.findViewById(R.id.vd));
        waitFor(() -> "重新开始了".equals(ShadowToast.getTextOfLatestToast()));
        // Moves and catch go out as raw IQs with the game's flow (without a game they would fail); the stream switches camera.
        CashTest.click(this, machine.findViewById(R.id.ade));
        CashTest.click(this, machine.findViewById(R.id.adc));
        CashTest.click(this, machine.findViewById(R.id.a0e));
        assertEquals("http://live-stream.example/claw/doll_top.flv", video.mUri.toString());
    }
}
