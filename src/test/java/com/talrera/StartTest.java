package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.leyi.humeng.R;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.AppConfig;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.LoginActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.main.WelcomeActivity;
import com.talrera.stub.server.GameServer;
import com.talrera.util.Preferences;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;

/** The start (splash ad, permissions, activation, then login or home). The first test is the plain start. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends AppTest {

    @Test
    public void a_startShowsWelcomeThenLoginWithoutAccount() throws Exception {
        Activity welcome = show(launch());
        assertEquals(WelcomeActivity.class, welcome.getClass());
        Activity next = follow(welcome);
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void b_savedAccountStartOpensAdThenHome() throws Exception {
        loginAs("13800000001");
        Activity welcome = launch();
        // The server's splash ad shows with its skip countdown; a tap opens its link.
        View ad = welcome.findViewById(R.id.acm);
        waitFor(() -> ad.isEnabled() && welcome.findViewById(R.id.a6z).isShown());
        ad.performClick();
        show(welcome);
        Intent web = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(AppConfig.getServerUrl()));
        // Back from the ad page, the start goes on to home (an account is saved).
        shadowOf(welcome).receiveResult(web, Activity.RESULT_CANCELED, null);
        Activity home = follow(welcome);
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(home.getIntent().getBooleanExtra("from_welcome_activity", false));
    }

    @Test
    public void c_activationIsReportedOnce() throws Exception {
        assertEquals(LoginActivity.class, follow(launch()).getClass());
        // Kept only when the server took the report.
        waitFor(Preferences::enableActive);
        String imei = MyConstants.IMEI;
        int reported = GameServer.activations(imei);
        assertTrue(reported > 0);
        // The kept flag stops the next start from reporting again.
        assertEquals(LoginActivity.class, follow(launch()).getClass());
        assertEquals(reported, GameServer.activations(imei));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void d_tallScreenStartReachesLoginAndHome() throws Exception {
        // Taller than 16:9: the start and login screens give their bottom art the code's ratio.
        Activity welcome = launch();
        View art = welcome.findViewById(R.id.l5);
        assertEquals(art.getWidth() * 362 / 1242, art.getHeight(), 1);
        View bottom = follow(welcome).findViewById(R.id.abh);
        assertEquals(bottom.getWidth() * 721 / 1125, bottom.getHeight(), 1);
        loginAs("13800000001");
        assertEquals(HomeActivity.class, follow(launch()).getClass());
    }
}
