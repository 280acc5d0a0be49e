package com.talrera.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A centred toast with the coins just won. duration is in milliseconds: 3500 and more shows it
 * long, less short.
 */
public class RewardToast {

    public static void show(Context context, String reward, int duration) {
        showText(context, "+" + reward, duration);
    }

    public static void showWithVip(Context context, String reward, String vipReward, int duration) {
        showText(context, "+" + reward + "  VIP +" + vipReward, duration);
    }

    private static void showText(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
