/*
 * Signs in as a user with a shipped order and opens the orders screen. From that screen it opens
 * the order's tracking page, which shows the in-transit status and the tracking number. Tapping
 * the doll's name opens the details screen, which shows S900.
 */
package com.talrera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.leyi.humeng.R;
import com.talrera.module.dolls.dollsorder.CheckDollsActivity;
import com.talrera.module.dolls.dollsorder.LogisticsActivity;
import com.talrera.module.order.OrderActivity;

import org.junit.Test;

public class OrdersTest extends DollsAppTest {

    @Test
    public void shippedOrderListedWithDetailsAndTracking() throws Exception {
        Activity orders = open(home("13800000001"), R.id.ci);
        assertEquals(OrderActivity.class, orders.getClass());
        waitForText(orders, "柴犬公仔");
        show(orders);

        click(orders, R.id.a7b);
        // Both the tracking and the details screens are started from the orders screen, so each
        // follow reads the next activity started by orders.
        Activity tracking = follow(orders);
        assertEquals(LogisticsActivity.class, tracking.getClass());
        waitForText(tracking, "运输中");
        // The tracking number, not the carrier's code.
        assertEquals("SF1000001", text(tracking, R.id.a60));
        show(tracking);

        tap(textView(orders, "柴犬公仔"));
        Activity details = follow(orders);
        assertEquals(CheckDollsActivity.class, details.getClass());
        waitForText(details, "S900");
    }
}
