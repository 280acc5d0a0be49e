package com.talrera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.module.sign.SignActivity;
import com.talrera.module.task.TaskHomeActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;

/** The task list; a task not done pays nothing, a done one pays once and shows as done. */
public class TaskTest extends ShopTestBase {

    @Test
    public void tasksRewardOnlyWhenDoneAndOnce() throws Exception {
        Activity tasks = fromMe(R.id.ct);
        assertEquals(TaskHomeActivity.class, tasks.getClass());
        RecyclerView list = tasks.findViewById(R.id.v_);
        waitTimed(() -> texts(tasks).contains("给个好评") && texts(tasks).contains("去完成"));
        show(tasks);
        assertUsable(button(list, "每日签到"), button(list, "邀请好友"), button(list, "给个好评"));
        // Not done: its button leads to the task, not to a reward.
        button(list, "给个好评").performClick();
        waitTimed(() -> shadowOf(tasks).getNextStartedActivity() != null);
        assertEquals(500, GameServer.balanceOf(USER));
        // Back from the market the task is done: its reward is taken once.
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(tasks);
        device.callActivityOnResume(tasks);
        waitTimed(() -> "领取".equals(text(button(list, "给个好评"))));
        button(list, "给个好评").performClick();
        waitTimed(() -> "已领取".equals(text(button(list, "给个好评"))));
        assertEquals(520, GameServer.balanceOf(USER));
        // The sign-in task leads to the sign-in screen.
        button(list, "每日签到").performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    static View button(RecyclerView list, String task) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(task)) return list.getChildAt(i).findViewById(R.id.a_6);
        }
        throw new AssertionError("no task " + task);
    }

    static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }
}
