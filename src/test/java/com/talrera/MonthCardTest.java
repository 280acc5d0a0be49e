/*
 * Drives the month-card screen from the home screen through a cancelled payment and then a
 * completed one. The buy button must stay shown while nothing is bought. A paid purchase adds a
 * CustomDialogFragment, hides the button and leaves the user at 800 coins on the stub game server.
 * A day row's claim button then pays out exactly once. A second test recreates the card screen, as
 * after process death, and waits for a tab priced per week.
 */
package com.talrera;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.coin.CustomDialogFragment;
import com.talrera.module.coin.MonthCardActivity;
import com.talrera.module.coin.MonthCardFragment;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The month card, bought unpaid then paid, and its day's award. */
public class MonthCardTest extends ShopTestBase {

    @Test
    public void monthCardBoughtThenDayAwardTaken() throws Exception {
        Activity cards = fromMe(R.id.cg);
        assertEquals(MonthCardActivity.class, cards.getClass());
        // The month card is a fragment hosted by the card activity; the first MonthCardFragment in
        // the support manager is taken, and get() throws NoSuchElementException if none has been
        // added yet.
        View month = ((FragmentActivity) cards).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MonthCardFragment).findFirst().get().getView();
        // Waiting for both the ¥68 price and the shown button keeps the clicks below from running
        // before the card's data has arrived.
        waitTimed(() -> texts(month).contains("¥68") && month.findViewById(R.id.aby).isShown());

        month.findViewById(R.id.aby).performClick();
        // The latest dialog is the one this click opened; its view must be usable before any
        // payment is attempted.
        assertTrue(usable(show(ShadowDialog.getLatestDialog()).findViewById(R.id.rn)));
        // Paying with false ends in the cancel toast, and the button must still be shown because
        // nothing was bought.
        pay(ShadowDialog.getLatestDialog().findViewById(R.id.pq), false);
        waitTimed(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(month.findViewById(R.id.aby).isShown());

        month.findViewById(R.id.aby).performClick();
        // A second click opens a fresh dialog, so getLatestDialog now returns it and not the
        // cancelled one.
        pay(ShadowDialog.getLatestDialog().findViewById(R.id.pq), true);
        // Success is checked on two sides at once: a CustomDialogFragment is present on the card
        // activity and the buy button is no longer shown.
        waitTimed(() -> VipTest.has(cards, CustomDialogFragment.class) && !month.findViewById(R.id.aby).isShown());
        assertTrue(show(VipTest.dialogOf(cards, CustomDialogFragment.class)).findViewById(R.id.a_o).isShown());
        // 800 is the server-side balance right after the purchase; the day's award below is
        // measured from it.
        assertEquals(800, GameServer.balanceOf(USER));
        show(cards);
        // Bought: the card's tip sits apart from the card's total.
        Rect tip = new Rect(), total = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible part, so both views must
        // be on screen before the overlap check means anything.
        assertTrue(month.findViewById(R.id.a_q).getGlobalVisibleRect(tip) && month.findViewById(R.id.a3w).getGlobalVisibleRect(total));
        assertFalse(Rect.intersects(tip, total));

        // Bought: today's row offers its award, once.
        RecyclerView days = month.findViewById(R.id.y4);
        // The day list fills in asynchronously, so the test polls until some row's claim button is
        // enabled.
        waitTimed(() -> claim(days) != null);
        assertTrue(usable(claim(days)));
        claim(days).performClick();
        // The claim raises the balance from 800 to 840, a 40-coin award; the next wait checks that
        // no enabled claim button is left.
        waitTimed(() -> GameServer.balanceOf(USER) == 840);
        waitTimed(() -> claim(days) == null);
        show(cards);
    }

    @Test
    public void restoredScreenStillSellsTheWeekCardOnItsTab() throws Exception {
        home();
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so its views can be found.
        ActivityController<MonthCardActivity> cards = Robolectric.buildActivity(MonthCardActivity.class).setup().visible();
        // As when the system brings the screen back: its tabs are made anew from their saved state.
        cards.recreate();
        // After recreate, cards.get() is the new instance; fragments whose view is not yet built
        // are skipped, and any tab whose price text ends in the per-week suffix ends the wait.
        waitTimed(() -> cards.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MonthCardFragment && f.getView() != null)
                .map(f -> ((TextView) f.getView().findViewById(R.id.a95)).getText().toString())
                .anyMatch(price -> price.endsWith("/1周")));
    }

    /** The enabled 领取 button of a day row, or null. */
    static View claim(RecyclerView days) {
        // Only children currently attached to the RecyclerView are scanned, so a row scrolled out
        // of view is not found; disabled buttons are skipped and the first enabled one is
        // returned.
        for (int i = 0; i < days.getChildCount(); i++) {
            View b = days.getChildAt(i).findViewById(R.id.a79);
            if (b != null && b.isEnabled()) return b;
        }
        return null;
    }
}
