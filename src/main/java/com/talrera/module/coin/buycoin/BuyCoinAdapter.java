/*
 * Renders coin purchase options: the price in yuan, a description, an optional icon loaded from
 * the item's icon string, and a coin image chosen from the amount.
 */
package com.talrera.module.coin.buycoin;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.PurchaseEntity;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

public class BuyCoinAdapter extends BaseQuickAdapter<PurchaseEntity, BaseViewHolder> {

    public BuyCoinAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, PurchaseEntity item) {
        bindItem(helper, item);

    }

    protected void bindItem(BaseViewHolder helper, PurchaseEntity item) {
        // The price is passed through APPUtils.subZeroAndDot before the ¥ sign is prefixed.
        helper.setText(R.id.a8p, "¥" + APPUtils.subZeroAndDot("" + item.getRmb()));
        helper.setText(R.id.a59, item.getDesc());
        // Rows without an icon hide the image view, so a recycled row does not keep showing an
        // earlier icon.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageUtil.loadImg((ImageView) helper.getView(R.id.oh), item.getIcon());
            helper.setVisible(R.id.oh, true);
        } else {
            helper.setVisible(R.id.oh, false);
        }
        // The coin image resource depends only on the amount.
        int coinRes = APPUtils.getCoinRes(item.getAmount());
        helper.setImageResource(R.id.lg, coinRes);
    }
}
