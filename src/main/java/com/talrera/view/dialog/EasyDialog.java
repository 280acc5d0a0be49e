package com.talrera.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A Dialog holding one inflated layout, without title and on a transparent window. The views of
 * the layout are reached through getView.
 */
public class EasyDialog {

    private Dialog dialog;
    private View contentView;
    private DialogShowListener dialogShowListener;

    /**
     * cancelable: the back key closes the dialog.
     */
    public EasyDialog(Context context, int layoutId, boolean cancelable) {
        this(context, layoutId, cancelable, false, false);
    }

    /**
     * cancelOutside: a touch outside the content closes the dialog.
     */
    public EasyDialog(Context context, int layoutId, boolean cancelable, boolean cancelOutside) {
        this(context, layoutId, cancelable, cancelOutside, false);
    }

    /**
     * position 1 puts the dialog at the bottom of the screen, across its whole width; any other
     * value keeps it centred.
     */
    public EasyDialog(Context context, int layoutId, boolean cancelable, int position) {
        this(context, layoutId, cancelable, false, false);
        if (position == 1) {
            setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * fullScreen: the window fills the screen, so the layout's own background covers it.
     */
    public EasyDialog(Context context, int layoutId, boolean cancelable, boolean cancelOutside, boolean fullScreen) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (fullScreen) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialogShowListener != null) {
                    dialogShowListener.onDismiss();
                }
            }
        });
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the dialog when it is hidden and dismisses it when it is showing.
     */
    public void toggleDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    public void setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    public void setAnimations(int styleId) {
        dialog.getWindow().setWindowAnimations(styleId);
    }

    public void setOnKeyDown(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
    }

    public void setDialogShowListener(DialogShowListener listener) {
        this.dialogShowListener = listener;
    }

    public interface DialogShowListener {
        /**
         * Called on every dismissal, whatever closed the dialog.
         */
        void onDismiss();
    }
}
