/*
 * Walks the rankings tab on the home screen. The leading player gets a headwear dialog whose share
 * card posts a QQ share event. The past-rankings screen is opened and turned to its second page.
 * The invitee ranking tab lists only its leader, and a row opens that player's dolls. A second
 * test shows and at once dismisses a headwear dialog, and it must stay removed after a second has
 * passed.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.leyi.humeng.R;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.module.rankings.HeadwearDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The rankings tab, past rankings, the headwear reward, a player's dolls. */
public class RankingsTest extends AppTest {

    @Test
    public void rankingsHeadwearHistoryAndPlayerDolls() throws Exception {
        // 小红 leads the ranking, so a headwear waits for her.
        FragmentActivity home = (FragmentActivity) InviteTest.home(this, 1);
        // Waiting for the second-place marker keeps the fragment lookups below from running before
        // the ranking has loaded.
        waitTimed(() -> texts(home).contains("NO·2"));
        Fragment rankings = home.getSupportFragmentManager().findFragmentByTag("rank");
        // The headwear dialog is a child of the rankings fragment, found by its tag; its decor
        // view holds the views clicked next.
        DialogFragment headwear = (DialogFragment) rankings.getChildFragmentManager().findFragmentByTag("headwear");
        View dialog = headwear.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.a5j).performClick();
        // The second view is only pressed after the first has gone, so the first click's answer
        // has come back before the share card is asked for.
        waitFor(() -> dialog.findViewById(R.id.a5j).getVisibility() == View.GONE);
        dialog.findViewById(R.id.a5k).performClick();
        idle();
        // The share card is nested in the headwear dialog's own child manager and reuses the tag
        // headwear.
        DialogFragment share = (DialogFragment) headwear.getChildFragmentManager().findFragmentByTag("headwear");
        View card = share.getDialog().getWindow().getDecorView();
        waitFor(() -> "小红".contentEquals(((TextView) card.findViewById(R.id.ur)).getText()));
        List<ShareRespond> shares = new ArrayList<>();
        Object listener = new Object() {
            // greenrobot EventBus finds handler methods named onEvent by reflection, so this
            // public method receives every ShareRespond posted while registered.
            public void onEvent(ShareRespond r) {
                shares.add(r);
            }
        };
        EventBus.getDefault().register(listener);
        card.findViewById(R.id.qx).performClick();
        // Unregistering right after the click catches only events posted during it; shares.get(0)
        // throws if none came.
        EventBus.getDefault().unregister(listener);
        assertEquals(ShareManager.SharePlatform.qq, shares.get(0).sharePlatform);
        share.dismiss();
        headwear.dismiss();
        idle();

        Activity history = InviteTest.open(this, home, R.id.c7);
        waitFor(() -> texts(history).contains("2026-12-07 - 2026-12-13"));
        show(history);
        ((ViewPager) history.findViewById(R.id.acr)).setCurrentItem(1, false);
        show(history);
        history.finish();

        // 伯乐榜 ranks by invitees: 小红 alone, with her one invitee, and no one below her.
        ((ViewPager) home.findViewById(R.id.acr)).setCurrentItem(1, false);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this
        // finds the fragment for the second page.
        View bole = rankings.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.acr + ":1").getView();
        waitFor(() -> texts(bole).containsAll(Arrays.asList("小红", "1分")));
        assertFalse(texts(bole).contains("阿明"));
        show(home);
        ((ViewPager) home.findViewById(R.id.acr)).setCurrentItem(0, false);

        // 阿明 is second: his row opens his dolls.
        View row = ((androidx.recyclerview.widget.RecyclerView) rankings.getView().findViewById(R.id.v9)).getChildAt(0);
        row.performClick();
        Activity dolls = follow(home);
        assertEquals(UserDollsActivity.class, dolls.getClass());
        // The row at child 0 belongs to user 10002, whose id reaches the dolls screen in the
        // USER_ID extra.
        assertEquals("10002", dolls.getIntent().getStringExtra(UserDollsActivity.USER_ID));
    }

    @Test
    public void headwearClosedBeforeItsAnswerComes() throws Exception {
        FragmentActivity home = (FragmentActivity) InviteTest.home(this, 4);
        HeadwearDialog headwear = new HeadwearDialog();
        headwear.show(home.getSupportFragmentManager(), "headwear");
        // Each transaction is executed at once, so the dialog is really added and then removed
        // before its request can answer.
        home.getSupportFragmentManager().executePendingTransactions();
        headwear.dismiss();
        home.getSupportFragmentManager().executePendingTransactions();
        long until = System.currentTimeMillis() + 1000;
        // The one-second wait gives a late answer time to arrive; isAdded must still be false
        // afterwards.
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(headwear.isAdded());
    }
}
