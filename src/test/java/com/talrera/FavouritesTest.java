package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FavouritesTest extends DollsAppTest {

    @Test
    public void favouritesListRemoveOneAndOpenRooms() throws Exception {
        Activity favourites = open(home("13800000001"), R.id.by);
        assertEquals(DollsCollectionActivity.class, favourites.getClass());
        item(favourites, R.id.yj, "小熊抱抱");
        item(favourites, R.id.yj, "星空手办");
        show(favourites);

        // Edit, pick one, remove it: the remove button shows only while editing.
        assertEquals(View.GONE, favourites.findViewById(R.id.a3t).getVisibility());
        click(favourites, R.id.a62);
        item(favourites, R.id.yj, "星空手办").performClick();
        show(favourites);
        click(favourites, R.id.a3t);
        clickInDialog(R.id.xd);
        // Both halves are needed: the kept favourite must still show while the removed one is gone
        // from every shown text.
        waitFor(() -> texts(favourites).contains("小熊抱抱") && !texts(favourites).contains("星空手办"));

        // A favourite with two rooms opens its room list.
        item(favourites, R.id.yj, "小熊抱抱").performClick();
        assertEquals(WaWaListActivity.class, follow(favourites).getClass());
    }

    @Test
    public void aFailedPullStopsItsSpinnerAndKeepsTheList() throws Exception {
        Activity favourites = open(home("13800000001"), R.id.by);
        // Waits for the first load before stopping the server, so the row checked afterwards came
        // from that load.
        item(favourites, R.id.yj, "星空手办");
        SmartRefreshLayout swipe = favourites.findViewById(R.id.a1_);
        GameServer.stop();
        swipe.autoRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertTrue(texts(favourites).contains("星空手办"));
    }

    @Test
    public void aFailedRemovalTakesItsSpinnerDown() throws Exception {
        Activity favourites = open(home("13800000001"), R.id.by);
        click(favourites, R.id.a62);
        item(favourites, R.id.yj, "星空手办").performClick();
        GameServer.stop();
        click(favourites, R.id.a3t);
        clickInDialog(R.id.xd);
        // With the server down the removal fails; the test passes once the dialog shown last is no
        // longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
