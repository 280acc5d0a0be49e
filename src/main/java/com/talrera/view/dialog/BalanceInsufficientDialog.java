/*
 * A title-less dialog built in code: a white column holding the message and a row of two text
 * buttons. Cancel only dismisses; recharge starts BuyActivity with the dialog's context and then
 * dismisses.
 */
package com.talrera.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrera.module.coin.buycoin.BuyActivity;

/**
 * Tells that the coins do not pay for a round; "去充值" opens BuyActivity.
 */
public class BalanceInsufficientDialog extends Dialog {

    public BalanceInsufficientDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, used for the outer padding and for each button's padding: 48px at
        // density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(context);
        message.setTextColor(Color.BLACK);
        message.setText("金币余额不足");
        root.addView(message);

        // The row keeps LinearLayout's default horizontal orientation, so cancel sits to the left
        // of recharge.
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView recharge = new TextView(context);
        recharge.setText("去充值");
        recharge.setTextColor(Color.rgb(0xF3, 0x4E, 0x4A));
        recharge.setPadding(padding, padding, padding, padding);
        recharge.setOnClickListener(v -> {
            BuyActivity.start(getContext());
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(recharge);
        root.addView(buttons);
        setContentView(root);
    }
}
