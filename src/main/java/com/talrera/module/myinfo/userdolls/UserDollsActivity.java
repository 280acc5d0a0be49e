/*
 * Shows another user's dolls by hosting a UserDollsFragment built from the user id, avatar and
 * nickname in the launching intent. startUserDollsActivity writes those extras, but sends the
 * current account's own id to MyDollActivity instead.
 */
package com.talrera.module.myinfo.userdolls;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.dolls.MyDollActivity;

public class UserDollsActivity extends BaseActivity {

    /**
     * Extra keys shared by startUserDollsActivity, which writes them, and initUi, which reads
     * them.
     */
    public static final String USER_ID = "userid";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NICK = "user_nick";

    private String userId;
    private String userAvatar;
    private String userNick;

    @Override
    protected int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);
        Intent intent = getIntent();
        userId = intent.getStringExtra(USER_ID);
        userAvatar = intent.getStringExtra(USER_AVATAR);
        userNick = intent.getStringExtra(USER_NICK);

        // A recreated activity gets its tagged fragment back, so this lookup stops a second copy
        // from being added. commitAllowingStateLoss lets the commit go through even after state is
        // saved.
        if (getSupportFragmentManager().findFragmentByTag("dolls") == null) {
            UserDollsFragment userDollsFragment = UserDollsFragment.newInstance(userId, userAvatar, userNick);
            getSupportFragmentManager().beginTransaction().add(R.id.q1, userDollsFragment, "dolls")
                    .commitAllowingStateLoss();
        }
    }

    public static void startUserDollsActivity(Context context, String userId, String userAvatar, String userNick) {
        // TextUtils.equals accepts nulls, so a null userId matches only a null user_id;
        // App.myAccount.data must already be set.
        if(TextUtils.equals(App.myAccount.data.user_id, userId)) {
            MyDollActivity.start(context);
        } else {
            Intent intent = new Intent(context, UserDollsActivity.class);
            intent.putExtra(USER_ID, userId);
            intent.putExtra(USER_AVATAR, userAvatar);
            intent.putExtra(USER_NICK, userNick);
            context.startActivity(intent);
        }
    }
}
