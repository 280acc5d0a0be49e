/*
 * Shows coupon rows in a list and lets the user select one at a time. Each bind goes from convert
 * to bindCoupon, which sets the label from the coupon's type and amounts and shows isSelect as the
 * activated state of an image. A row click calls selectCoupon, which clears isSelect on every
 * coupon in the stored list, sets it on the clicked one and rebinds everything.
 */
package com.talrera.view.dialog.handledialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.CouponBean;

import java.util.Iterator;
import java.util.List;

public class PayDialogAdapter extends BaseQuickAdapter<CouponBean.DataBean.ChargeCouponBean, BaseViewHolder> {
    /**
     * The list passed to the constructor; selectCoupon walks it to clear every isSelect flag.
     */
    List<CouponBean.DataBean.ChargeCouponBean> coupons;
    /**
     * Set only when a selected row is bound and never cleared, so it holds the last selected
     * coupon bound, or null before one is bound.
     */
    CouponBean.DataBean.ChargeCouponBean selectedCoupon;

    public CouponBean.DataBean.ChargeCouponBean getSelectedCoupon() {
        return selectedCoupon;
    }

    public PayDialogAdapter(int layoutResId, @Nullable List<CouponBean.DataBean.ChargeCouponBean> data) {
        super(layoutResId, data);
        coupons = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.ChargeCouponBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(@NonNull BaseViewHolder helper, @NonNull final CouponBean.DataBean.ChargeCouponBean chargeCoupon) {
        if ("charge".equals(chargeCoupon.getType())) {
            if (chargeCoupon.getId() != -1) {
                if (chargeCoupon.getCondition() < 100) {
                    // Condition is divided by 100.0f, so 500 shows as "5.0", while extra is shown
                    // unscaled.
                    helper.setText(R.id.a4w, mContext.getString(R.string.e0, String.valueOf(chargeCoupon.getCondition() / 100.0f), String.valueOf(chargeCoupon.getExtra())));
                } else {
                    helper.setText(R.id.a4w, mContext.getString(R.string.e0, String.valueOf(chargeCoupon.getCondition() / 100.0f), String.valueOf(chargeCoupon.getExtra())));
                }
            } else {
                // An id of -1 shows the coupon's own name instead of amounts.
                helper.setText(R.id.a4w, chargeCoupon.getName());
            }
        } else if ("reduce".equals(chargeCoupon.getType())) {
            // Both values are scaled here, so condition 1000 and extra 200 show as "10.0" and
            // "2.0".
            helper.setText(R.id.a4w, mContext.getString(R.string.e1, String.valueOf(chargeCoupon.getCondition() / 100.0f), String.valueOf(chargeCoupon.getExtra() / 100.0f)));
        }
        ImageView selectIV = helper.getView(R.id.np);

        if (chargeCoupon.isSelect) {
            selectIV.setActivated(chargeCoupon.isSelect);
            selectedCoupon = chargeCoupon;
        } else {
            selectIV.setActivated(chargeCoupon.isSelect);
        }

        helper.itemView.setOnClickListener(v -> selectCoupon(chargeCoupon, v));

        // This runs after the type-based text, so a zero coupon_id replaces whatever label was set
        // above.
        if(chargeCoupon.getCoupon_id() == 0){
            helper.setText(R.id.a4w,mContext.getString(R.string.m7));
        }
    }

    private void selectCoupon(@NonNull CouponBean.DataBean.ChargeCouponBean selectedItem, View view) {
        Iterator<CouponBean.DataBean.ChargeCouponBean> iterator = coupons.iterator();
        while (iterator.hasNext()) {
            CouponBean.DataBean.ChargeCouponBean item = iterator.next();
            item.isSelect = false;
        }

        selectedItem.isSelect = true;

        // Rebinding every row refreshes all activated states and lets bindCoupon record the new
        // selectedCoupon.
        notifyDataSetChanged();
    }

}
