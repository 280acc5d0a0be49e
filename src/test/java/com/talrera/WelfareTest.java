package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.leyi.humeng.R;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.skyFall.SkyFallActivity;
import com.talrera.stub.server.GameServer;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** The time-limited welfare offer on the home screen opens its page; buying it stays unpaid. */
public class WelfareTest extends HomeAppTest {

    @Test
    public void welfareCountsDownAndOpensItsOffer() throws Exception {
        // A player who registers now: the seed's new-player offer ends 4320 minutes (72 hours) later.
        HomeActivity home = home("13900000014");
        waitTimed(() -> home.vWelfrare.getVisibility() == View.VISIBLE
                && texts(home.vWelfrare).toString().matches("\\[71:5\\d:\\d\\d]"));
        // It floats over the tab's content (which reaches the tab bar) at the bottom right: a tap's size, clear of the tab bar.
        assertEquals(home.findViewById(android.R.id.tabs).getTop(), home.findViewById(R.id.contentPanel).getBottom());
        assertUsable(home.vWelfrare, home.findViewById(android.R.id.tabs));
        show(home);
        home.vWelfrare.findViewById(R.id.ot).performClick();
        Intent intent = next(home);
        assertEquals(SkyFallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wl1", intent.getStringExtra("wealthId"));
        assertTrue(intent.getLongExtra("time", 0) > 0);
        Activity offer = show(start(intent));
        assertEquals("新玩家福利", text(offer, R.id.a7n));
        RecyclerView list = offer.findViewById(R.id.ym);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2 && list.getChildCount() > 1);
        // The offer's picture and its buy button, apart, and the price on the button.
        assertUsable(show(offer).findViewById(R.id.ky), list.getChildAt(1).findViewById(R.id.abz));
        assertTrue(texts(list.getChildAt(1).findViewById(R.id.abz)).contains("12 yuan"));
        // Buying the offer: an Alipay order for its product, which the billing stand-in leaves unpaid.
        list.getChildAt(1).findViewById(R.id.abz).performClick();
        idle();
        DialogFragment pay = (DialogFragment) ((FragmentActivity) offer).getSupportFragmentManager().findFragmentByTag("pay");
        Set<String> before = new HashSet<>(GameServer.orders().keySet());
        pay.getDialog().findViewById(R.id.wc).performClick();
        waitFor(() -> GameServer.orders().size() > before.size());
        Set<String> made = new HashSet<>(GameServer.orders().keySet());
        made.removeAll(before);
        JsonObject order = GameServer.orders().get(made.iterator().next());
        assertEquals("w12", order.get("goodsId").getAsString());
        later(1000);
        assertFalse(order.get("paid").getAsBoolean());
        assertFalse(offer.isFinishing());
    }
}
