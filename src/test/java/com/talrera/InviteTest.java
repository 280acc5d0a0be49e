package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.main.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

@org.robolectric.annotation.Config(shadows = de.greenrobot.event.ShadowEventBus.class, instrumentedPackages = "de.greenrobot.event")
public class InviteTest extends AppTest {

    /** Logs in, launches to the home screen and opens its tab. */
    static Activity home(AppTest t, int tab) throws Exception {
        loginAs("13800000001");
        Activity home = t.follow(t.launch());
        assertEquals(HomeActivity.class, home.getClass());
        ((TabHost) home.findViewById(R.id.a1i)).setCurrentTab(tab);
        t.idle();
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void invite() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity home = home(this, 4);
        home.findViewById(R.id.ca).performClick();
        FragmentActivity invite = (FragmentActivity) follow(home);
        waitFor(() -> text(invite, R.id.a47).contains("A10001"));
        // the share panel opens half a second after the share picture is made
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitFor(() -> invite.getSupportFragmentManager().findFragmentByTag("share") != null);
        show(invite);
        invite.findViewById(R.id.ro).performClick();
        idle();
        invite.findViewById(R.id.qc).performClick();
        Activity face = follow(invite);
        ImageView qr = face.findViewById(R.id.ua);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        invite.findViewById(R.id.abx).performClick();
        Activity invited = follow(invite);
        Thread.sleep(1000);
        show(invited);
    }
}
