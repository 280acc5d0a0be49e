/*
 * Seeds the app database with a restore record for a round in room 101, opens home and uses the
 * ResumeGameDialog that appears. One choice starts the live room with that room's info and the
 * restore flag. The other releases the machine the stub server holds for the user. The record is
 * written on its own thread, which the test joins before home starts, so the record is in place
 * when home reads it.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.leyi.humeng.R;
import com.talrera.bean.WaWaListInfo;
import com.talrera.module.common.ResumeGameDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.GameRestore;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A game interrupted in a room is offered back on the home screen. */
public class ResumeGameTest extends HomeAppTest {

    @Test
    public void interruptedGameIsOfferedAndResumed() throws Exception {
        ResumeGameDialog dialog = offer();
        dialog.getView().findViewById(R.id.tw).performClick();
        Intent room = next((HomeActivity) dialog.getActivity());
        assertEquals(WaWaLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room id comes from the restore record, carried in the info extra as a WaWaListInfo.
        assertEquals("101", ((WaWaListInfo) room.getSerializableExtra("info")).getRoomId());
        assertTrue(room.getBooleanExtra("restore", false));
    }

    @Test
    public void givingUpLeavesTheHeldMachine() throws Exception {
        // The machine is still the user's: the dialog leaves the room (outRoom), which frees it.
        GameServer.holdFor("101", "10001");
        ResumeGameDialog dialog = offer();
        dialog.getView().findViewById(R.id.sr).performClick();
        // Freeing the machine shows on the server as room 101's player field becoming an empty
        // string.
        waitFor(() -> GameServer.roomOf("101").get("player").getAsString().isEmpty());
    }

    /** The app was killed during a round in room 101 a moment ago; home offers it back. */
    private ResumeGameDialog offer() throws Exception {
        GameRestore restore = new GameRestore();
        restore.setUserId("10001");
        restore.setRoom("101");
        restore.setMachineId("m101");
        restore.setFlow("f1");
        restore.setTime(System.currentTimeMillis());
        // The insert runs on a separate thread, and join blocks until it has finished, before home
        // is opened.
        Thread write = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).gameRestoreDao().insert(restore));
        write.start();
        write.join();
        HomeActivity home = home();
        ResumeGameDialog[] dialog = new ResumeGameDialog[1];
        // The one-element array carries the dialog found inside the polling lambda out to the
        // caller.
        waitFor(() -> (dialog[0] = shown(home.getSupportFragmentManager(), ResumeGameDialog.class)) != null);
        later(1200);
        // Both views of the dialog must be usable before a caller clicks either one.
        assertUsable(dialog[0].getView().findViewById(R.id.sr), dialog[0].getView().findViewById(R.id.tw));
        return dialog[0];
    }
}
