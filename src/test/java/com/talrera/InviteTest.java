/*
 * Drives the invitation feature against the game server stub. home() logs in, switches the home
 * screen's TabHost and returns it shown; open() clicks an entry and follows the activity it
 * starts; inviteScreen() chains the two to reach the invitation screen once it shows the user's
 * own code. The first test checks WeChat sharing through an EventBus event, the face-to-face page,
 * the invitee list, and that entering another user's code credits that inviter 50 coins. The
 * second checks that an empty code, the user's own code and an unknown code are each refused with
 * a toast and leave the balance unchanged.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.leyi.humeng.R;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.module.main.HomeActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Invite friends, the invitation code and the invitees. */
public class InviteTest extends AppTest {

    /** Logs in as the seed's first user, launches to the home screen and opens one of its tabs. */
    static Activity home(AppTest t, int tab) throws Exception {
        return home(t, tab, "13800000001");
    }

    /** With a null phone the account saved before is used. */
    static Activity home(AppTest t, int tab, String phone) throws Exception {
        // A non-null phone logs in afresh; null relaunches and follows whatever the launch starts,
        // which is home only if an earlier login saved an account.
        Activity home = phone != null ? t.home(phone) : t.follow(t.launch());
        assertEquals(HomeActivity.class, home.getClass());
        ((TabHost) home.findViewById(R.id.a1i)).setCurrentTab(tab);
        // Runs the looper so the tab switch takes effect before the activity is shown and
        // returned.
        t.idle();
        return t.show(home);
    }

    /** The Me tab's entry opens its screen. */
    static Activity open(AppTest t, Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // The click must start an activity, since follow returns the one it started.
        return t.follow(from);
    }

    private Activity inviteScreen(String phone, String code) throws Exception {
        Activity me = home(this, 4, phone);
        // The Me tab: the ads below the entry grid, not between its rows; the signed-in mark has a picture.
        waitFor(() -> me.findViewById(R.id.acz).isShown());
        assertTrue(me.findViewById(R.id.acz).getTop() >= me.findViewById(R.id.im).getBottom()
                && ((ImageView) me.findViewById(R.id.ob)).getDrawable() != null);
        Activity invite = open(this, me, R.id.ca);
        // Waits until the loaded code appears, e.g. "A10001" for 13800000001, so callers never act
        // on a screen still fetching it.
        waitFor(() -> text(invite, R.id.a47).contains(code));
        return invite;
    }

    private Activity submitCode(Activity input, String code) throws Exception {
        ((EditText) input.findViewById(R.id.hk)).setText(code);
        input.findViewById(R.id.a4c).performClick();
        // Idling runs the click's handling; server results still need the caller's own waitFor.
        idle();
        return input;
    }

    @Test
    public void inviteFriendsShareQrCodeInviteesAndCode() throws Exception {
        FragmentActivity invite = (FragmentActivity) inviteScreen("13800000001", "A10001");
        // The share panel opens half a second after the share picture is made.
        waitTimed(() -> invite.getSupportFragmentManager().findFragmentByTag("share") != null);
        assertUsable(invite.findViewById(R.id.qc), invite.findViewById(R.id.ro), invite.findViewById(R.id.rq));
        show(invite);
        List<ShareRespond> shares = new ArrayList<>();
        Object listener = new Object() {
            public void onEvent(ShareRespond r) {
                shares.add(r);
            }
        };
        // Registered only around the click, so only this click's ShareRespond is collected; get(0)
        // fails if none was posted.
        EventBus.getDefault().register(listener);
        invite.findViewById(R.id.ro).performClick();
        idle();
        EventBus.getDefault().unregister(listener);
        assertEquals(ShareManager.SharePlatform.wechat, shares.get(0).sharePlatform);

        Activity face = open(this, invite, R.id.qc);
        assertEquals("50金币", text(face, R.id.a6f));
        waitFor(() -> ((ImageView) face.findViewById(R.id.ua)).getDrawable() instanceof BitmapDrawable);

        Activity invited = open(this, invite, R.id.abx);
        waitFor(() -> show(invited) != null && texts(invited).contains("天天"));
        assertNotNull(((Toolbar) invited.findViewById(R.id.a2n)).getNavigationIcon());

        Activity input = open(this, invite, R.id.c_);
        waitFor(() -> input.findViewById(R.id.hk).getVisibility() == View.VISIBLE);
        // Read before submitting, so the check is relative: if 10002 held 200 coins, it must hold
        // 250 afterwards.
        int inviterCoins = GameServer.balanceOf("10002");
        // Lower case is given on purpose: the screen shows "A10002", so the test expects the code
        // to be matched without regard to case.
        submitCode(input, "a10002");
        waitFor(() -> input.findViewById(R.id.ov).getVisibility() == View.VISIBLE);
        show(input);
        // A successful code hides the input field.
        assertEquals(View.GONE, input.findViewById(R.id.hk).getVisibility());
        assertEquals(inviterCoins + 50, GameServer.balanceOf("10002"));
    }

    @Test
    public void wrongOwnOrEmptyInvitationCodeIsRefused() throws Exception {
        // 阿明 has no inviter yet.
        Activity input = open(this, inviteScreen("13800000002", "A10002"), R.id.c_);
        waitFor(() -> input.findViewById(R.id.hk).getVisibility() == View.VISIBLE);
        int coins = GameServer.balanceOf("10002");
        submitCode(input, "");
        // The empty code is refused at once, with no server round trip to wait for.
        assertEquals("Please enter an invitation code", ShadowToast.getTextOfLatestToast());
        for (String code : new String[]{"A10002", "ZZ999"}) {
            // Clearing the last toast lets the wait below see this code's answer rather than the
            // previous one.
            ShadowToast.reset();
            submitCode(input, code);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // A refused code leaves the field visible for another try.
            assertEquals(View.VISIBLE, input.findViewById(R.id.hk).getVisibility());
        }
        assertEquals(coins, GameServer.balanceOf("10002"));
    }
}
