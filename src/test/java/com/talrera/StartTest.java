package com.talrera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talrera.module.main.LoginActivity;
import com.talrera.module.main.WelcomeActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startShowsWelcomeThenLoginWithoutAccount() throws Exception {
        Activity welcome = show(launch());
        assertEquals(WelcomeActivity.class, welcome.getClass());
        Activity next = follow(welcome);
        assertEquals(LoginActivity.class, next.getClass());
    }
}
