package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.appeal.AppealRecordActivity;
import com.talrera.module.customerService.DollsRecordActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;

/** Game records and appeals. */
public class AppealTest extends RoomAppTest {
    RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView[] rv = new RecyclerView[1];
        // The one-element array lets the lambda hand the view out. The null check covers a list
        // that is not inflated yet, since the server answer arrives on another thread.
        waitFor(() -> (rv[0] = a.findViewById(id)) != null && rv[0].getChildCount() >= rows);
        return rv[0];
    }

    @Test
    public void aMissedRoundIsAppealedFromTheRecords() throws Exception {
        // a round played and missed earlier
        GameServer.endGame(GameServer.startGame("10001", "103"), false);
        Activity home = me("13800000001");
        // The button exists only once the Me screen has loaded, so it is polled before the tap.
        waitFor(() -> home.findViewById(R.id.c3) != null);
        home.findViewById(R.id.c3).performClick();
        Activity dolls = follow(home);
        waitFor(() -> dolls.findViewById(R.id.ck) != null);
        dolls.findViewById(R.id.ck).performClick();
        Activity records = follow(dolls);
        assertEquals(DollsRecordActivity.class, records.getClass());
        // the header, with its appeal records button, and the round
        assertTrue(usable(records.findViewById(R.id.a3a)) && usable(list(records, R.id.y4, 2).getChildAt(1)));
        // The one round ended uncaught, so the summary reads one played and zero caught.
        assertTrue(texts(records).contains("Rounds played: 1, caught: 0"));
        list(records, R.id.y4, 2).getChildAt(1).performClick();
        Activity appeal = follow(records);
        assertEquals(AppealActivity.class, appeal.getClass());
        RecyclerView reasons = list(appeal, R.id.yo, 1);
        reasons.getChildAt(0).performClick();
        // the picked reason is marked; Submit is a button
        waitTimed(() -> reasons.getChildAt(0).findViewById(R.id.lb).isSelected());
        View reason = reasons.getChildAt(0);
        // A width above zero shows that the selection mark was laid out, not just flagged.
        assertTrue(usable(reason) && usable(appeal.findViewById(R.id.c0)) && reason.findViewById(R.id.lb).getWidth() > 0);
        // show returns the activity, so the screen is captured before Submit is tapped.
        show(appeal).findViewById(R.id.c0).performClick();
        waitFor(appeal::isFinishing);
        // the appeal is listed, and the round shows it
        records.findViewById(R.id.a3a).performClick();
        Activity appeals = follow(records);
        assertEquals(AppealRecordActivity.class, appeals.getClass());
        list(appeals, R.id.y7, 1);
        // The texts of the shown screen are joined into one string, so the name may sit inside any
        // row.
        assertTrue(texts(show(appeals)).toString().contains("兔子团子"));
    }
}
