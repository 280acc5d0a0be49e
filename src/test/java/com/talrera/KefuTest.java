/*
 * Logs in, opens the Me tab, waits for the customer-service entry to exist and be visible, clicks
 * it and checks that the customer-service activity is started.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.leyi.humeng.R;
import com.talrera.module.kefu.KefuActivity;

import org.junit.Test;

/** Customer service, when the server's switch allows it. */
public class KefuTest extends RoomAppTest {
    @Test
    public void serviceOpensFromMe() throws Exception {
        Activity home = me("13800000001");
        waitFor(() -> home.findViewById(R.id.cc) != null && home.findViewById(R.id.cc).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.cc).performClick();
        assertEquals(KefuActivity.class, follow(home).getClass());
    }
}
