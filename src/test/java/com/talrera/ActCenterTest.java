/*
 * Opens the activity centre from home through InviteTest's helpers and waits until its list has at
 * least three rows. The first test taps rows and follows each activity started: row 0 must open
 * WebViewActivity with a url extra ending in h5/act11, and row 1 must open
 * NewInviteFriendActivity. The second test hands the refresh layout to pullFailedThenAgain, which
 * pulls once with the game server stopped and once after restarting it.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.main.WebViewActivity;

import org.junit.Test;

/** The activity centre lists the activities and opens one. */
public class ActCenterTest extends AppTest {

    @Test
    public void activityCentreListsAndOpensActivities() throws Exception {
        Activity acts = InviteTest.open(this, InviteTest.home(this, 4), R.id.bq);
        RecyclerView list = acts.findViewById(R.id.y5);
        // Each activity is its picture.
        waitFor(() -> list.getChildCount() >= 3);
        // Writes the filled list as a PNG with its texts, before any row is tapped.
        show(acts);
        list.getChildAt(0).performClick();
        Activity page = follow(acts);
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(page.getIntent().getStringExtra("url").endsWith("h5/act11"));
        list.getChildAt(1).performClick();
        // The next started intent is looked up afresh, so this matches the second row's start
        // rather than the first.
        assertEquals(NewInviteFriendActivity.class, follow(acts).getClass());
    }

    @Test
    public void aPullAfterAFailedOneLoadsAgain() throws Exception {
        Activity acts = InviteTest.open(this, InviteTest.home(this, 4), R.id.bq);
        RecyclerView list = acts.findViewById(R.id.y5);
        // The pulls start only after the first load has filled the list.
        waitFor(() -> list.getChildCount() >= 3);
        SmartRefreshLayout swipe = acts.findViewById(R.id.a1b);
        pullFailedThenAgain(swipe);
    }
}
