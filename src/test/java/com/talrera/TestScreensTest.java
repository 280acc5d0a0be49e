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
import com.talrera.module.main.LoginActivity;
import com.talrera.module.test.wawaji;
import com.talrera.stub.im.ImServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J34: the test screens. Only the test login option is reached by the app; nothing starts wawaji or TestActivity. */
public class TestScreensTest extends AppTest {
    @BeforeClass
    public static void startIm() throws Exception {
        ImServer.start(ImServer.portOfSetting());
    }

    @AfterClass
    public static void stopIm() {
        ImServer.stop();
    }

    @Test
    public void testEnvironmentTokenLogin() throws Exception {
        Activity login = follow(launch());
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(AppConfig.APP_SHOW_TEST_DIALOG);
        // No saved choice: the test environment, with the token login.
        assertTrue(((RadioButton) login.findViewById(R.id.uz)).isChecked());
        assertEquals(View.VISIBLE, login.findViewById(R.id.qh).getVisibility());
        login.findViewById(R.id.a9p).performClick();
        assertEquals("微信token不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.hl)).setText("tester-union-1");
        login.findViewById(R.id.a9p).performClick();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        waitFor(() -> App.myAccount != null && App.myAccount.data != null && App.myAccount.data.nick != null && App.myAccount.data.nick.startsWith("测试人员"));
        login.findViewById(R.id.v0).performClick();
        assertEquals(AppConfig.Environment.OPERATION, AppConfig.environment);
        assertEquals(View.GONE, login.findViewById(R.id.qh).getVisibility());
    }

    @Test
    public void testScreensOpen() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        loginAs("13800000001");
        Activity home = follow(launch());
        show(start(new Intent(home, TestActivity.class)));
        Activity machine = show(start(new Intent(home, wawaji.class)));
        Thread.sleep(2000);
        idle();
        machine.findViewById(R.id.ade).performClick();
        idle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
    }
}
