/*
 * Helpers for showing toasts that use App.mContext when the caller passes a null context. The text
 * variants turn null text into an empty string and use the short duration. The resource variant
 * uses the long duration, and showToastCentered moves a short toast to the middle of the screen.
 */
package com.talrera.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.talrera.module.app.App;

public class ToastUtil {

    /**
     * @param context can be null
     * @param text
     */
    public static void showToast(Context context, String text) {
        if (text == null) {
            text = "";
        }
        if (context == null) {
            Toast.makeText(App.mContext, text, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastRes(Context context, @StringRes int text) {
        if (context == null) {
            Toast.makeText(App.mContext, App.mContext.getResources().getString(text), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(App.mContext,
                    context.getResources().getString(text),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 居中显示
     */
    public static void showToastCentered(Context context, String text) {

        if (text == null) {
            text = "";
        }
        Toast toast = null;
        // The context choice is the same as in showToast; the 0,0 offset with CENTER gravity
        // places the toast exactly in the middle.
        if (context == null) {
            toast = Toast.makeText(App.mContext, text, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
