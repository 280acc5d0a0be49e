/*
 * Hosts BuyCoinFragment as the purchase screen, opened through start. Before normal back handling
 * it posts the integer 2001 on the default EventBus. It restores App.myAccount from saved state
 * and shows a benefits dialog for each ReceiveBenefitsIq event it receives.
 */
package com.talrera.module.coin.buycoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.im.ReceiveBenefitsIq;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.DialogUtils;

import de.greenrobot.event.EventBus;

public class BuyActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.bh;
    }

    @Override
    protected void initUi() {
        BuyCoinFragment buyCoinFragment = BuyCoinFragment.newInstance();
        // replace puts a new fragment into the container each time initUi runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ik, buyCoinFragment).commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed, so subscribers get it before the activity starts
        // finishing.
        EventBus.getDefault().post(2001);
        super.onBackPressed();
    }

    @Override
    // Restores the account from the saved state
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // A missing entry sets App.myAccount to null. An entry of another type throws
            // ClassCastException, which is printed and leaves App.myAccount unchanged.
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * greenrobot EventBus finds this method by its onEventMainThread name and calls it on the main
     * thread for posted ReceiveBenefitsIq events while the activity is registered.
     */
    public void onEventMainThread(ReceiveBenefitsIq iq) {
        if (iq == null) {
            return;
        }

        DialogUtils.showGetBenifitsDialog(this, iq);
    }
}
