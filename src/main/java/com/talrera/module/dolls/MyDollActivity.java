/*
 * Hosts MyDollFragment in the container R.id.ik; other screens open it through the static start
 * helper.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.content.Intent;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;

public class MyDollActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.bt;
    }

    @Override
    protected void initUi() {
        final MyDollFragment mainFragment = MyDollFragment.newInstance();
        // initUi replaces the container's content with a new fragment each time it runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.ik, mainFragment).commit();
        setStatusBarWordColor(false);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyDollActivity.class);
        context.startActivity(intent);
    }


}
