package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leyi.humeng.R;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.module.substitute.SubstituteActivity;
import com.talrera.module.substitute.SubstituteRecordActivity;

import org.junit.Test;

import de.greenrobot.event.EventBus;

/** A friend pays. Nothing in the app starts SubstituteActivity, so it is started by its explicit intent. */
public class SubstituteTest extends HomeAppTest {
    private ShareRespond shared;

    public void onEvent(ShareRespond respond) {
        shared = respond;
    }

    @Test
    public void offersPacksSharesThemAndListsWhatFriendsPaid() throws Exception {
        loginAs("13800000001");
        Activity home = follow(launch());
        Activity offer = show(start(new Intent(home, SubstituteActivity.class)));
        ViewGroup packs = offer.findViewById(R.id.y4);
        waitFor(() -> packs.getChildCount() > 0);
        // The first pack is chosen, and drawn in the accent colour (gx) that the others (c7) are not.
        assertTrue(packs.getChildAt(0).findViewById(R.id.kz).isActivated());
        assertEquals(offer.getColor(R.color.gx), ((TextView) packs.getChildAt(0).findViewById(R.id.a42)).getCurrentTextColor());
        assertEquals(offer.getColor(R.color.c7), ((TextView) packs.getChildAt(1).findViewById(R.id.a42)).getCurrentTextColor());
        show(offer);
        EventBus.getDefault().register(this);
        try {
            CashTest.click(this, offer.findViewById(R.id.a6a));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // WeChat (absent here) does not take the share.
        assertEquals(ShareManager.SharePlatform.wechat, shared.sharePlatform);
        assertEquals(3, shared.code);
        Activity records = CashTest.tap(this, offer, R.id.ny);
        assertEquals(SubstituteRecordActivity.class, records.getClass());
        waitFor(() -> texts(records).contains("天天"));
        show(records);
    }
}
