package com.talrera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.leyi.humeng.R;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;

import org.junit.Test;

public class UserDollsTest extends DollsAppTest {

    @Test
    public void anotherPlayersDollsAndLike() throws Exception {
        // The rankings tab lists the players; one of them opens his dolls.
        Activity home = home("13800000001", 1);
        waitForText(home, "阿明");
        tap(textView(home, "阿明"));
        Activity other = show(follow(home));
        assertEquals(UserDollsActivity.class, other.getClass());
        waitForText(other, "兔子团子");
        waitForText(other, "人气3");
        waitForText(other, "Their dolls");

        click(other, R.id.d_);
        waitForText(other, "已赞4");
        show(other);
    }
}
