/*
 * Drives the sign-in calendar and its reminders through the running app, with GameServer holding
 * balances and orders. The first test pays for a month card, signs today from the first calendar
 * cell's dialog, and checks the reward and that a second sign is refused. The second checks that a
 * user without a card is offered VIP instead of signing. The third switches the notification
 * permission around a trip to the system settings and checks that the reminder alarm is scheduled,
 * posts a notification when fired, and is cleared. Every step waits on visible state with
 * waitTimed, because loads and dialogs arrive asynchronously.
 */
package com.talrera;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.module.app.App;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.sign.SignActivity;
import com.talrera.module.sign.SignDialog;
import com.talrera.module.vip.VipActivity;
import com.talrera.net.DollService;
import com.talrera.receiver.AlarmReceiver;
import com.talrera.stub.server.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A month-card holder signs today from the calendar, once; the sign-in reminders. */
public class SignTest extends ShopTestBase {

    @Test
    public void signTodayOnceWithReward() throws Exception {
        // Earlier the user bought a month card (paid at the provider).
        Account account = loginAs("13800000001");
        BuyCoinContract.BalanceApi pay = App.economicRetrofit.create(BuyCoinContract.BalanceApi.class);
        // The Alipay order request gives back an out_trade_no, and GameServer.markOrderPaid flags
        // that order as paid at the provider.
        String no = pay.requestAliPay("1", account.data.sid, "card5", "", App.platForm, "0", "", "monthCard", "0").execute().body().getData().getOut_trade_no();
        GameServer.markOrderPaid(no);
        // Querying the paid order must answer code 200, so the card counts as bought before the
        // calendar opens.
        assertEquals(200, pay.queryProductOrder(account.data.sid, no, "monthCard").execute().body().getCode());

        Activity sign = fromMe(R.id.cs);
        assertEquals(SignActivity.class, sign.getClass());
        RecyclerView days = sign.findViewById(R.id.yv);
        // Seven cells make up the calendar row; reading child 0 before they are all bound would
        // pick up an empty or half-built row.
        waitTimed(() -> days.getChildCount() == 7);
        View today = days.getChildAt(0);
        // The days side by side at a tap's size; today's says Sign in.
        assertUsable(today, days.getChildAt(1), days.getChildAt(5), days.getChildAt(6));
        assertTrue(today.findViewById(R.id.cs).isShown() && texts(today).contains("Sign in"));
        today.performClick();
        // VipTest.has looks through the activity's support fragments, so this waits until a
        // SignDialog has been added.
        waitTimed(() -> VipTest.has(sign, SignDialog.class));
        SignDialog dialog = shown(((androidx.fragment.app.FragmentActivity) sign).getSupportFragmentManager(), SignDialog.class);
        assertTrue(usable(show(dialog.getDialog()).findViewById(R.id.b6)) && texts(dialog.getDialog().getWindow().getDecorView()).contains("Tap to sign in"));
        dialog.getDialog().findViewById(R.id.b6).performClick();
        // Tapping b6 sends the sign request; the dialog text changes to the 5-coin reward only
        // after the server answers.
        waitTimed(() -> texts(dialog.getDialog().getWindow().getDecorView()).contains("5金币"));
        show(dialog.getDialog());
        // The 805 includes the 5-coin reward, and it must stay 805 after the refused second sign
        // below.
        assertEquals(805, GameServer.balanceOf(USER));
        // Closing the dialog triggers the refresh that relabels today's a_1 text as signed.
        dialog.getDialog().onBackPressed();
        waitTimed(() -> "已签到".equals(((android.widget.TextView) days.getChildAt(0).findViewById(R.id.a_1)).getText().toString()));
        show(sign);

        // Signed: today's cell says so, and the server refuses a second sign.
        days.getChildAt(0).performClick();
        // A signed cell no longer opens the dialog; it only shows the kk toast.
        waitTimed(() -> sign.getString(R.string.kk).equals(ShadowToast.getTextOfLatestToast()));
        // Calling signNewReward directly, outside the UI, proves the refusal comes from the server
        // and not just from the screen.
        assertNotEquals(200, App.retrofit.create(DollService.class).signNewReward(App.myAccount.data.sid, "").execute().body().code);
        assertEquals(805, GameServer.balanceOf(USER));
    }

    /** Without a card, a day offers VIP in place of signing. */
    @Test
    public void withoutCardADayOffersVip() throws Exception {
        // User 13800000003 holds no card, so tapping a day goes down the VIP path.
        Activity sign = fromMe(home("13800000003"), R.id.cs);
        RecyclerView days = sign.findViewById(R.id.yv);
        waitTimed(() -> days.getChildCount() == 7);
        days.getChildAt(0).performClick();
        waitTimed(() -> VipTest.has(sign, CommonDialog.class));
        android.app.Dialog offer = show(VipTest.dialogOf(sign, CommonDialog.class));
        assertTrue(usable(offer.findViewById(R.id.sr)) && usable(offer.findViewById(R.id.tw)) && texts(offer.getWindow().getDecorView()).contains("Open VIP"));
        // The tw button of the offer starts VipActivity, which next(sign) picks up.
        offer.findViewById(R.id.tw).performClick();
        assertEquals(VipActivity.class, next(sign).getClass());
    }

    /** Notifications off: home asks to turn them on; back from the system settings the reminders are set, or cleared. */
    @Test
    public void reminderAlarmSetWhenNotificationsOnAndClearedWhenOff() throws Exception {
        android.content.Context context = App.mContext;
        NotificationManager notices = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Notifications are off before home opens, so that home's reminder check shows the dialog
        // asking to turn them on.
        shadowOf(notices).setNotificationsEnabled(false);
        Activity home = home("13800000004"); // a returning user: home checks the reminders
        // A one-slot array lets the lambda inside waitTimed hand the found dialog back out.
        android.app.Dialog[] ask = new android.app.Dialog[1];
        waitTimed(() -> (ask[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.gf) != null).findFirst().orElse(null)) != null);
        ask[0].findViewById(R.id.gf).performClick();
        // The settings screen is started for a result, and replaying that same intent as the
        // result below simulates coming back from it.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        shadowOf(notices).setNotificationsEnabled(true);
        // With notifications now on, the returned result makes home schedule the reminder alarm.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        waitTimed(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());
        // The alarm's PendingIntent carries the saved intent that the alarm would deliver, and it
        // must target AlarmReceiver.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        // Sending that broadcast by hand runs the receiver at once, which should post exactly one
        // notification.
        context.sendBroadcast(fired);
        waitTimed(() -> shadowOf(notices).getAllNotifications().size() == 1);

        shadowOf(notices).setNotificationsEnabled(false);
        // Coming back from settings with notifications off again must remove every scheduled
        // alarm.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        waitTimed(() -> shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
