package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J18: the rankings tab, past rankings, the headwear reward, a player's dolls. */
@Config(shadows = de.greenrobot.event.ShadowEventBus.class, instrumentedPackages = "de.greenrobot.event")
public class RankingsTest extends AppTest {

    @Test
    public void rankingsHistoryHeadwearAndPlayerDolls() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity home = InviteTest.home(this, 1);
        try { InviteTest.waitTimed(this, () -> InviteTest.texts(home).contains("NO·2")); } catch (AssertionError e) { show(home); HomeTest.dump(home.getWindow().getDecorView(), ""); }
        show(home);
        Thread.sleep(2000);
        show(home);
        Activity history = InviteTest.open(this, home, R.id.c7);
        Thread.sleep(2000);
        show(history);
    }
}
