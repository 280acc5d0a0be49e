package com.talrera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.leyi.humeng.R;
import com.talrera.module.kefu.KefuActivity;
import com.talrera.module.main.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import de.greenrobot.event.AndroidAccessSubscriberFinder;

/** J9: customer service, when the server's switch allows it. */
// EventBus calls subscribers of anonymous classes as Android allows
@Config(shadows = AndroidAccessSubscriberFinder.class, instrumentedPackages = "de.greenrobot.event")
public class KefuTest extends AppTest {
    /** Home → the "Me" tab. */
    static Activity me(AppTest t, String phone) throws Exception {
        loginAs(phone);
        Activity home = t.follow(t.launch());
        ((HomeActivity) home).setTab(4); // Robolectric's TabHost shadow keeps the tab views out of reach
        return home;
    }

    @Test
    public void serviceOpensFromMe() throws Exception {
        Activity home = me(this, "13800000001");
        waitFor(() -> home.findViewById(R.id.cc) != null && home.findViewById(R.id.cc).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.cc).performClick();
        assertEquals(KefuActivity.class, follow(home).getClass());
    }
}
