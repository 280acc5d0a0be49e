/*
 * Turns each alarm broadcast into a single sign-in reminder notification, whose tap launches
 * WelcomeActivity in a new task. The notification manager is fetched first, and the receiver does
 * nothing if it is unavailable.
 */
package com.talrera.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.leyi.humeng.R;
import com.talrera.module.main.WelcomeActivity;

/**
 * Sign-in reminder: the alarms set by HomeActivity/MainFragment end here and post a notification
 * that opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "sign_notice";
    /**
     * A fixed id makes each new reminder replace one still showing instead of stacking.
     */
    private static final int NOTIFY_ID = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent launch = new Intent(context, WelcomeActivity.class);
        launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms.
        // FLAG_IMMUTABLE sets the mutability that Android 12 and later require to be stated.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O. Creating the same channel id on every alarm
            // keeps the existing channel and its user settings.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "签到提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        // If the application info has no icon (0), the platform's default app icon is used so the
        // builder always has a small icon.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("今天还没有签到哦，快来领取签到奖励吧")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFY_ID, builder.build());
    }
}
