package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.leyi.humeng.R;
import com.talrera.module.dolls.DollsSearchActivity;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyDollsTest extends DollsAppTest {

    @Test
    public void caughtDollsListSearchAndDetails() throws Exception {
        Activity dolls = open(home("13800000001"), R.id.c3);
        assertEquals(MyDollActivity.class, dolls.getClass());
        // Three dolls not yet shipped, one of them caught 20 days ago and past its ship-by date.
        waitForText(dolls, "共抓中3个娃娃");
        item(dolls, R.id.v9, "小熊抱抱");
        assertTrue(texts(item(dolls, R.id.v9, "保温杯")).contains("已过期"));
        show(dolls);

        // Search is reached from the title bar.
        assertUsable(dolls.findViewById(R.id.cp));
        Activity search = open(dolls, R.id.cp);
        assertEquals(DollsSearchActivity.class, search.getClass());
        EditText field = search.findViewById(R.id.hr);
        field.setText("星空");
        field.onEditorAction(EditorInfo.IME_NULL);
        // Found by name: only that doll.
        item(search, R.id.yt, "星空手办");
        assertFalse(texts(show(search)).contains("小熊抱抱"));
        item(search, R.id.yt, "星空手办").performClick();
        Activity details = show(follow(search));
        assertEquals(WawaDetailsActivity.class, details.getClass());
        assertNotNull(((Toolbar) details.findViewById(R.id.wv)).getNavigationIcon());
        waitForText(details, "星空手办");
        // Caught a day ago: to be shipped within 15 days of the catch.
        waitForText(details, new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 14L * 24 * 3600 * 1000)));
        // The share record finds the share card, and Share opens the share dialog.
        click(details, R.id.a9t);
        dialogText("Moments");
        assertFalse(ShadowToast.showedToast("获取分享战绩信息失败!请重新获取"));
    }
}
