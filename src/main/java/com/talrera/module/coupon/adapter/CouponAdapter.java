/*
 * Binds coupon rows in a RecyclerView list, styling each row by an adapter-wide status and by the
 * coupon's type string. The list calls convert for each row, which casts the item and hands it to
 * bindCoupon. bindCoupon picks one of three status branches, then one of four type branches, and
 * fills the amount, the condition text, the name, the end-time label and the button. Only the
 * usable status attaches click handlers. status is read on every bind and shared by all rows, so
 * setStatus has to run before rows are bound.
 */
package com.talrera.module.coupon.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.CouponEntity;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.module.main.HomeActivity;
import com.talrera.util.TimeUtils;

import java.util.List;

/**
 * Raw BaseQuickAdapter, so items arrive as Object and depend on the cast in convert.
 */
public class CouponAdapter extends BaseQuickAdapter {

    // 2001: usable, 2002: used, anything else: expired
    private int status;

    /**
     * Every item must be a CouponEntity.DataBean.ListBean; anything else fails the cast with a
     * ClassCastException before any view is touched.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCoupon(baseViewHolder, (CouponEntity.DataBean.ListBean) o);
    }

    /**
     * Only stores the value; rows already on screen keep their old look until they are bound
     * again. Before any call, status is 0, which falls into the expired branch.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public CouponAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Type checks put the literal on the left of equals, so a null type never throws and, like any
     * unknown type, takes the last branch of each status. Each branch sets the button text and
     * background itself, so a recycled row does not keep the previous row's button.
     */
    protected void bindCoupon(BaseViewHolder baseViewHolder, CouponEntity.DataBean.ListBean entity) {
        if (status == 2001) {
            // Both values are cut down to whole hours since the epoch. For example, now at 361,800
            // s gives cur 100 and an end of 449,999 s gives 124, so the gap of 24 passes even
            // though the real gap is 24.5 hours. An end already in the past gives a negative gap,
            // which also passes.
            long cur = System.currentTimeMillis() / 1000 / 3600;
            long end = entity.getEnd() / 3600;

            // mark coupons that expire within the next 24 hours
            baseViewHolder.setVisible(R.id.kk, end - cur <= 24L);
            // Usable rows get their own background and amount color; the used and expired branches
            // set different ones on the same views.
            baseViewHolder.setBackgroundRes(R.id.rd, R.drawable.pv);
            baseViewHolder.setTextColor(R.id.acd, ContextCompat.getColor(mContext, R.color.co));

            if ("charge".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                // Here extra is shown as is, with no division by 100, unlike the reduce branches
                // where it counts hundredths of a yuan.
                t.setText(String.valueOf(entity.getExtra()) + " " + mContext.getString(R.string.fw));
                t.setTextColor(Color.parseColor("#FF4057"));
                // condition is in hundredths of a yuan. Below 100, float division keeps the
                // fraction, so 50 shows as 0.5. Whole yuan from 100 up use integer division, so 1000
                // shows as 10, and other amounts keep the fraction, so 150 shows as 1.5.
                if (entity.getCondition() < 100 || entity.getCondition() % 100 != 0)
                    baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition() / 100f) + "元送" + String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));
                else
                    baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition() / 100) + "元送" + String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));

                // bindEndTime runs in every branch, so the end-time view is refreshed whatever the
                // type of the recycled row was before.
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "立即使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dv);
                baseViewHolder.setText(R.id.a_z, entity.getName());
                baseViewHolder.setTextColor(R.id.a_6, Color.parseColor("#FFFFFF"));
                // A charge coupon's click on the rd view opens BuyActivity with a plain Intent
                // from the adapter's context.
                baseViewHolder.setOnClickListener(R.id.rd, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BuyActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else if ("revive".equals(entity.getType())) {

                TextView t = baseViewHolder.getView(R.id.acd);
                // total_times is passed as the format argument of getString.
                t.setText(mContext.getString(R.string.jv, String.valueOf(entity.getTotal_times())));

                // A null or empty description writes an empty string instead of skipping the call,
                // so a recycled row does not keep an earlier coupon's text.
                if (!TextUtils.isEmpty(entity.getDescr())) {
                    baseViewHolder.setText(R.id.a5w, entity.getDescr());
                } else {
                    baseViewHolder.setText(R.id.a5w, "");
                }

                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "立即使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dv);
                baseViewHolder.setTextColor(R.id.a_6,  Color.parseColor("#FFFFFF"));
                baseViewHolder.setOnClickListener(R.id.rd, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, HomeActivity.class));
                    }
                });
            } else if ("reduce".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                // In every reduce branch, extra and condition are divided by 100 as floats, so
                // String.valueOf prints a trailing .0 on whole amounts: extra 500 shows as 5.0 and
                // condition 3000 as 30.0.
                t.setText(String.valueOf(entity.getExtra()/100f) + " 元");

                baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition()/100f) + "元减" + String.valueOf(entity.getExtra()/100f) + "元");
                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "立即使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dv);
                baseViewHolder.setTextColor(R.id.a_6, Color.parseColor("#FFFFFF"));
                // Reduce and revive coupons both open HomeActivity when clicked.
                baseViewHolder.setOnClickListener(R.id.rd, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, HomeActivity.class));
                    }
                });
            } else {
                // Any type other than charge, revive or reduce is shown with fixed resource
                // strings; only the name and the end time come from the coupon.
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(mContext.getString(R.string.fa) + mContext.getString(R.string.ib));
                baseViewHolder.setText(R.id.a5w, mContext.getResources().getString(R.string.hy));
                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "立即使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dv);
                baseViewHolder.setTextColor(R.id.a_6, Color.parseColor("#FFFFFF"));
                baseViewHolder.setOnClickListener(R.id.rd, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the other click handlers, this one goes through a static helper
                        // of the target activity instead of building an Intent here.
                        MyDollActivity.start(mContext);
                    }
                });
            }
        } else if (status == 2002) {
            // Used rows set no click listener and change only the amount color; the other text
            // colors are left as they are.
            baseViewHolder.setBackgroundRes(R.id.rd, R.drawable.px);
            baseViewHolder.setTextColor(R.id.acd, ContextCompat.getColor(mContext, R.color.bi));
            if ("charge".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                // Unlike the usable branch, no space separates the amount from the suffix string.
                t.setText(String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));

                // A condition of 0 also takes the float path, because it is below 100, and shows
                // as 0.0.
                if (entity.getCondition() < 100 || entity.getCondition() % 100 != 0)
                    baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition() / 100f) + "元送" + String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));
                else
                    baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition() / 100) + "元送" + String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "已使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dw);
                baseViewHolder.setText(R.id.a_z, entity.getName());
                baseViewHolder.setTextColor(R.id.a_6, Color.parseColor("#909090"));
            } else if ("reduce".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(String.valueOf(entity.getExtra()/100f) + " 元");

                // A fractional amount keeps its digits, so a condition of 2550 shows as 25.5.
                baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition()/100f) + "元减" + String.valueOf(entity.getExtra()/100f) + "元");
                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "已使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dw);
                baseViewHolder.setTextColor(R.id.a_6, Color.parseColor("#909090"));
            } else if ("revive".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(mContext.getString(R.string.jv, String.valueOf(entity.getTotal_times())));

                if (!TextUtils.isEmpty(entity.getDescr())) {
                    baseViewHolder.setText(R.id.a5w, entity.getDescr());
                } else {
                    baseViewHolder.setText(R.id.a5w, "");
                }

                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "已使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dw);
                baseViewHolder.setTextColor(R.id.a_6,  Color.parseColor("#909090"));
            } else {
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(mContext.getString(R.string.fa) + mContext.getString(R.string.ib));
                baseViewHolder.setText(R.id.a5w, mContext.getResources().getString(R.string.hy));
                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "已使用");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dw);
                baseViewHolder.setTextColor(R.id.a_6,  Color.parseColor("#909090"));
            }
        } else {
            // This branch covers status 0 and every code other than 2001 and 2002. It tints all
            // five text views the same color, including the end-time and button labels, and sets
            // no click listener.
            baseViewHolder.setBackgroundRes(R.id.rd, R.drawable.pw);
            baseViewHolder.setTextColor(R.id.acd, ContextCompat.getColor(mContext, R.color.bi));
            baseViewHolder.setTextColor(R.id.a_z, ContextCompat.getColor(mContext, R.color.bi));
            baseViewHolder.setTextColor(R.id.a5w, ContextCompat.getColor(mContext, R.color.bi));
            baseViewHolder.setTextColor(R.id.a52, ContextCompat.getColor(mContext, R.color.bi));
            baseViewHolder.setTextColor(R.id.a_6, ContextCompat.getColor(mContext, R.color.bi));

            if ("charge".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));

                if (entity.getCondition() < 100 || entity.getCondition() % 100 != 0)
                    baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition() / 100f) + "元送" + String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));
                else
                    baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition() / 100) + "元送" + String.valueOf(entity.getExtra()) + mContext.getString(R.string.fw));
                bindEndTime(baseViewHolder, entity);

                // Expired rows set the button text and background but leave its color to the tint
                // applied at the top of this branch.
                baseViewHolder.setText(R.id.a_6, "已失效");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dx);
                baseViewHolder.setText(R.id.a_z, entity.getName());
            } else if ("revive".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(mContext.getString(R.string.jv, String.valueOf(entity.getTotal_times())));

                if (!TextUtils.isEmpty(entity.getDescr())) {
                    baseViewHolder.setText(R.id.a5w, entity.getDescr());
                } else {
                    baseViewHolder.setText(R.id.a5w, "");
                }

                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "已失效");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dx);
            } else if ("reduce".equals(entity.getType())) {
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(String.valueOf(entity.getExtra()/100f) + " 元");

                // Same float division as the other reduce branches, so a condition of 2550 shows
                // as 25.5 here too.
                baseViewHolder.setText(R.id.a5w, "单次充值满" + String.valueOf(entity.getCondition()/100f) + "元减" + String.valueOf(entity.getExtra()/100f) + "元");
                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "已失效");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dx);
            } else {
                TextView t = baseViewHolder.getView(R.id.acd);
                t.setText(mContext.getString(R.string.fa) + mContext.getString(R.string.ib));
                baseViewHolder.setText(R.id.a5w, mContext.getResources().getString(R.string.hy));
                baseViewHolder.setText(R.id.a_z, entity.getName());
                bindEndTime(baseViewHolder, entity);

                baseViewHolder.setText(R.id.a_6, "已失效");
                baseViewHolder.setBackgroundRes(R.id.a_6, R.drawable.dx);
            }
        }
    }

    // end time is in seconds; endless coupons show a fixed label instead
    private void bindEndTime(BaseViewHolder baseViewHolder, CouponEntity.DataBean.ListBean entity) {
        // The 1000L literal keeps the seconds-to-milliseconds product in long arithmetic, so an
        // end of 1,700,000,000 s becomes 1,700,000,000,000 ms instead of overflowing int. Only
        // endless equal to exactly 1 gets the fixed label; 0 or any other value formats the end
        // time.
        String endTime = entity.getEndless() == 1 ? mContext.getString(R.string.eq) : TimeUtils.formatTime(entity.getEnd() * 1000L);
        baseViewHolder.setText(R.id.a52, mContext.getString(R.string.eo, endTime));
    }

}
