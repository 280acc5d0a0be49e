/*
 * Shows the order screen: after inflating its layout, the activity puts a new OrderFragment into
 * container ik, replacing any fragment already there. start launches it from the given Context
 * with an explicit Intent.
 */
package com.talrera.module.order;

import android.content.Context;
import android.content.Intent;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;

public class OrderActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.bu;
    }

    @Override
    protected void initUi() {
        OrderFragment orderFragment = OrderFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.ik, orderFragment).commit();
    }


    public static void start(Context context){
        context.startActivity(new Intent(context, OrderActivity.class));
    }
}
