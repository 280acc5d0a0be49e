/*
 * Checks another player's doll list: it is opened from the rankings tab and liked, and it must
 * list each caught doll once, both when a reload is asked for before the first page arrives and
 * when a pull follows a failed load.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

public class UserDollsTest extends DollsAppTest {

    @Test
    public void anotherPlayersDollsAndLike() throws Exception {
        // The rankings tab lists the players; one of them opens his dolls.
        Activity home = home("13800000001", 1);
        // Tab index 1 is the rankings tab, where the player named 阿明 is listed.
        waitForText(home, "阿明");
        tap(textView(home, "阿明"));
        Activity other = show(follow(home));
        assertEquals(UserDollsActivity.class, other.getClass());
        waitForText(other, "兔子团子");
        waitForText(other, "人气3");
        waitForText(other, "Their dolls");

        click(other, R.id.d_);
        // Liking raises the count shown from 3 to 4.
        waitForText(other, "已赞4");
        show(other);
    }

    @Test
    public void aReloadDuringTheFirstLoadAndAPullAfterAFailedOneListEachDollOnce() throws Exception {
        Activity home = home("13800000001", 1);
        UserDollsActivity.startUserDollsActivity(home, "10002", null, "阿明");
        // The activity is built by hand from the started intent, so the reload event can be posted
        // before its first page arrives.
        Activity other = Robolectric.buildActivity(UserDollsActivity.class, shadowOf(home).getNextStartedActivity())
                .create().start().postCreate(null).resume().get();
        // A reload (as after an exchange) asked for before the first page came.
        EventBus.getDefault().post(MsgEvent.obtain(1014));
        // There is no state to poll for both loads finishing, so the test waits a fixed second.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        RecyclerView rows = other.findViewById(R.id.ys);
        // Duplicated rows from the two overlapping loads would make the adapter hold more items
        // than the server's caught array.
        assertEquals(GameServer.userOf("10002").getAsJsonArray("caught").size(), ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());

        SmartRefreshLayout swipe = other.findViewById(R.id.a1a);
        pullFailedThenAgain(swipe);
    }
}
