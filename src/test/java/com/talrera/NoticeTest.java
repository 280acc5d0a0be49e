/*
 * Exercises messages pushed by the stub IM server to a signed-in user. A notification lights a dot
 * and is listed on the notices screen. A time-limited offer turns the welfare entry into a
 * countdown that opens its screen, and a benefit pops a dialog on the coin-buying screen. One IM
 * server is started before the class's tests and stopped after all of them. The iq helper builds
 * each pushed stanza.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.leyi.humeng.R;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.notice.NoticeActivtiy;
import com.talrera.module.skyFall.SkyFallActivity;
import com.talrera.stub.im.ImServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** What the IM server pushes to a signed-in user: notices, a time-limited offer, a benefit. */
public class NoticeTest extends HomeAppTest {
    @BeforeClass
    public static void startIm() throws Exception {
        ImServer.start(ImServer.portOfSetting());
    }

    @AfterClass
    public static void stopIm() {
        ImServer.stop();
    }

    static String iq(String name, String fields) {
        // Fields are spliced in unescaped, so they must already be valid XML; for example
        // iq("notification", "<body>x</body>") yields a set iq to 10001@mk whose query namespace
        // is jabber:iq:doll:notification and whose content is <body>x</body>.
        return "<iq type=\"set\" to=\"10001@mk\"><query xmlns=\"jabber:iq:doll:" + name + "\">" + fields + "</query></iq>";
    }

    @Test
    public void noticeRaisesTheDotAndIsListed() throws Exception {
        HomeActivity home = home();
        // Pushed once the app has signed in to the IM server.
        waitFor(() -> ImServer.push("10001", iq("notification", "<body>您的娃娃快过期了，请尽快发货</body><orderid>o77</orderid>")));
        View dot = home.findViewById(R.id.a5i);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        View bell = home.findViewById(R.id.os);
        // The bell must have a real size as well as be shown, so the click lands on a laid-out
        // view.
        assertTrue(bell.isShown() && bell.getWidth() > 0 && bell.getHeight() > 0);
        bell.performClick();
        Intent notices = next(home);
        assertEquals(NoticeActivtiy.class.getName(), notices.getComponent().getClassName());
        // The dot is already hidden once the click has asked for the notices screen, before that
        // screen is started.
        assertEquals(View.GONE, dot.getVisibility());
        Activity list = show(start(notices));
        waitFor(() -> texts(list.findViewById(R.id.y4)).contains("您的娃娃快过期了，请尽快发货"));
        // A time-limited offer pushed by IM takes the welfare entry, with its own countdown.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(ImServer.push("10001", iq("timeLimit", "<awardType>2</awardType><coupon_id>wl1</coupon_id><expireTime>" + (now + 600)
                + "</expireTime><serverTime>" + now + "</serverTime>")));
        waitTimed(() -> texts(home.vWelfrare).toString().matches("\\[(09|10):\\d\\d]"));
        home.vWelfrare.findViewById(R.id.ot).performClick();
        Intent offer = next(home);
        assertEquals(SkyFallActivity.class.getName(), offer.getComponent().getClassName());
        // The awardType of 2 in the pushed stanza reaches the offer screen as the wealthType
        // extra.
        assertEquals(2, offer.getIntExtra("wealthType", 0));
    }

    @Test
    public void benefitShowsItsDialogOnTheCoinsScreen() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.o5).performClick();
        Activity buy = show(start(next(home)));
        assertEquals(BuyActivity.class, buy.getClass());
        waitFor(() -> ImServer.push("10001", iq("receiveBenefits", "<coupon_name>满30减5券</coupon_name><coupon_type>img/c1.png</coupon_type>")));
        // The dialog must be showing and its decor view's texts must include the pushed coupon
        // name.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("满30减5券"));
    }
}
