/*
 * Warns that a coupon is about to expire, showing its name, gold-coin amount, end date and, for
 * charge coupons, the minimum recharge, with a button that opens the coupon page. The coupon is
 * passed to newInstance and kept only in a field. When that field is missing, or the type is
 * neither "express" nor "charge", onViewCreated dismisses the dialog instead of filling it.
 */
package com.talrera.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import com.leyi.humeng.R;
import com.talrera.bean.ExpireCoupon;
import com.talrera.module.coupon.CouponActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExpireCouponDialog extends ExposedDialogFragment {

    private ExpireCoupon coupon;

    public static ExpireCouponDialog newInstance(ExpireCoupon coupon) {
        Bundle args = new Bundle();
        ExpireCouponDialog fragment = new ExpireCouponDialog();
        fragment.setArguments(args);
        fragment.coupon = coupon;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.em);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dh, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (coupon != null && ("express".equals(coupon.getType()) || "charge".equals(coupon.getType()))) {
            TextView tvMoney = view.findViewById(R.id.a4n);
            TextView tvExpire = view.findViewById(R.id.a_k);
            TextView tvConditions = view.findViewById(R.id.message);
            TextView tvTitle = view.findViewById(R.id.title);
            tvTitle.setText(coupon.getName() + "即将到期");
            tvMoney.setText(coupon.getExtra() + "金币");
            SimpleDateFormat sdf = new SimpleDateFormat("使用期限：yyyy年M月d日");
            // getEnd() is treated as seconds since the epoch and scaled by 1000 to the
            // milliseconds that Date expects.
            tvExpire.setText(sdf.format(new Date(coupon.getEnd() * 1000L)));

            // The condition is divided by 100 and printed with two decimals, so a value of 5000
            // shows as "充值满50.00元使用".
            float condition = (float) coupon.getCondition() / 100;

            if ("charge".equals(coupon.getType())) {
                tvConditions.setText(String.format("充值满%.2f元使用", condition));
            } else {
                // INVISIBLE rather than GONE keeps the row's space, so express coupons keep the
                // same layout height as charge coupons.
                tvConditions.setVisibility(View.INVISIBLE);
            }

            // The button opens CouponActivity and then dismisses the dialog.
            view.findViewById(R.id.tw).setOnClickListener(this::openCouponPage);
        } else {
            dismiss();
        }

    }


    private void openCouponPage(View view) {
        startActivity(new Intent(getContext(), CouponActivity.class));
        dismiss();
    }
}
