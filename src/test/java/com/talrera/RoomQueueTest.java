/*
 * Covers the doll list on home and the room lists behind it. A doll with two rooms opens their
 * list, and a doll with one room goes straight into it. Reserving a busy room marks it ordered and
 * raises its audience. A your-turn notice either enters the room or leaves the queue. Notices are
 * made by posting a NextUserRecvIq on the default EventBus and taking the latest dialog.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.WaWaListInfo;
import com.talrera.module.main.AllDollsActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.thematic.ThematicActivity;
import com.talrera.module.wawaList.OldWaWaListActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawajiLive.NextUserRecvIq;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/** Picking a doll, its rooms, the queue and the "your turn" notice. */
public class RoomQueueTest extends HomeAppTest {

    @Test
    public void dollOpensItsRoomsOrItsOnlyRoom() throws Exception {
        HomeActivity home = home();
        // At least two dolls must be loaded for the clicks at positions 0 and 1 below.
        waitFor(() -> dolls(home, 0).size() >= 2);
        // Doll 1 has two rooms: their list.
        clickItem(home.findViewById(R.id.ym), 0);
        Intent list = next(home);
        assertEquals(WaWaListActivity.class.getName(), list.getComponent().getClassName());
        Activity rooms = show(start(list));
        waitFor(() -> rooms(rooms).getData().size() == 2);
        // Doll 2 has one room: straight into it.
        clickItem(home.findViewById(R.id.ym), 1);
        Intent room = next(home);
        assertEquals(WaWaLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The single room's info, room 103, travels in the info extra.
        assertEquals("103", ((WaWaListInfo) room.getSerializableExtra("info")).getRoomId());
    }

    @Test
    public void busyRoomQueuesAndTurnNoticeEntersOrRefuses() throws Exception {
        home();
        // The list screen is started directly for doll 1, whose second room, 102, sits at data
        // position 1.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OldWaWaListActivity.class).putExtra("doll", "1");
        Activity rooms = show(start(intent));
        waitFor(() -> rooms(rooms).getData().size() == 2);
        // Room 102 is being played: reserving queues the user.
        reserve(rooms, 1);
        // orderd and audience are strings: reserving sets orderd to "true" and raises audience
        // from 1 to 2, and refusing the turn later brings them back.
        waitFor(() -> "true".equals(room(rooms, 1).getOrderd()));
        assertEquals("2", room(rooms, 1).getAudience());
        // Your turn: accepting enters the room.
        Dialog turn = RoomAppTest.show(turn(rooms, "102"));
        assertUsable(turn.findViewById(R.id.wz), turn.findViewById(R.id.x9));
        // The click must start the live room with room 102 and machine m102 taken from the list's
        // data.
        turn.findViewById(R.id.x9).performClick();
        Intent entered = next(rooms);
        assertEquals(WaWaLiveRoomActivity.class.getName(), entered.getComponent().getClassName());
        assertEquals("102", ((WaWaListInfo) entered.getSerializableExtra("info")).getRoomId());
        assertEquals("m102", ((WaWaListInfo) entered.getSerializableExtra("info")).getMachineId());
        // Refusing the turn leaves the queue: the list reloads without the reservation.
        turn(rooms, "102").findViewById(R.id.wz).performClick();
        waitTimed(() -> "false".equals(room(rooms, 1).getOrderd()));
        assertEquals("1", room(rooms, 1).getAudience());
    }

    @Test
    public void allDollsAndTopicScreensListTheirDolls() throws Exception {
        home();
        // Nothing in the app starts these two any more; as their own start() does.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Activity all = start(new Intent(app, AllDollsActivity.class));
        // Texts are read from the whole decor view, so the category label and the doll names are
        // both found.
        waitFor(() -> texts(all.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("毛绒", "小熊抱抱", "星空手办")));
        show(all);
        Activity topic = start(new Intent(app, ThematicActivity.class).putExtra("thematic_type_id", "t1").putExtra("thematic_title", "毛绒专场"));
        RecyclerView dolls = topic.findViewById(R.id.yw);
        // The topic list must include 小熊抱抱 and exclude 星空手办, which the full list shows.
        waitFor(() -> texts(dolls).contains("小熊抱抱") && !texts(dolls).contains("星空手办"));
        show(topic);
        // The header picture leaves the dolls on screen; back is a button.
        int[] at = new int[2];
        dolls.getLocationOnScreen(at);
        // at[1] is the list's top edge on screen; it must lie in the upper half of the window,
        // e.g. above 960 when the decor view is 1920 tall.
        assertTrue(at[1] < topic.getWindow().getDecorView().getHeight() / 2);
        assertUsable(topic.findViewById(R.id.ku));
    }

    private void reserve(Activity rooms, int position) {
        RecyclerView list = rooms.findViewById(R.id.ym);
        // Header views take the first adapter positions, so with one header data position 1 is
        // adapter position 2; the view holder is null if that row is not laid out.
        int headers = rooms(rooms).getHeaderLayoutCount();
        list.findViewHolderForAdapterPosition(position + headers).itemView.findViewById(R.id.aam).performClick();
    }

    private Dialog turn(Activity on, String roomId) {
        // Only query.req is set, holding the room id; idle lets the subscriber on the posted bus
        // show its dialog before the latest dialog is read.
        NextUserRecvIq iq = new NextUserRecvIq();
        iq.query = new com.talrera.bean.im.Query();
        iq.query.req = roomId;
        EventBus.getDefault().post(iq);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<WaWaListInfo, ?> rooms(Activity rooms) {
        // The cast checks only the raw BaseQuickAdapter class; any other adapter type throws
        // ClassCastException here.
        return (BaseQuickAdapter<WaWaListInfo, ?>) ((RecyclerView) rooms.findViewById(R.id.ym)).getAdapter();
    }

    private static WaWaListInfo room(Activity rooms, int position) {
        // The position indexes the adapter's data, which leaves out header rows.
        return rooms(rooms).getData().get(position);
    }
}
