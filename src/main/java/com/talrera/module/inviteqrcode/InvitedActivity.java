/*
 * Screen that only hosts InvitedFragment: start() opens it with no extras, and initUi() places a
 * new fragment into container R.id.ik.
 */
package com.talrera.module.inviteqrcode;

import android.content.Context;
import android.content.Intent;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;

public class InvitedActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InvitedActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.br;
    }

    @Override
    protected void initUi() {
        InvitedFragment invitedFragment = InvitedFragment.newInstance();
        // replace() removes any fragment already in R.id.ik before adding the new one, so the
        // container holds a single InvitedFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.ik, invitedFragment).commit();
    }

}
