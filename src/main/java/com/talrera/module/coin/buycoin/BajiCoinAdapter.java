/*
 * Binds each coin-purchase option to its list row. The adapter's convert callback casts the item
 * to PurchaseEntity and passes it to bindPurchase, which fills in the description, the main image,
 * an optional icon, the coin amount, the price and the selection state. Every item in the data
 * list must be a PurchaseEntity.
 */
package com.talrera.module.coin.buycoin;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.PurchaseEntity;
import com.talrera.module.app.App;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class BajiCoinAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw and untyped, so any other item type in the list fails here with a
        // ClassCastException.
        bindPurchase(helper, (PurchaseEntity) item);
    }

    public BajiCoinAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 填充数据
     */
    protected void bindPurchase(BaseViewHolder helper, PurchaseEntity entity) {
        // A null or empty description hides the view instead of showing blank text.
        if (TextUtils.isEmpty(entity.getDesc())) {
            helper.setGone(R.id.a8q, false);
        } else {
            helper.setGone(R.id.a8q, true);
            helper.setText(R.id.a8q, entity.getDesc());
        }
        if (TextUtils.isEmpty(entity.getPicture())) {
            // Without a picture URL, a bundled drawable is chosen by price tier, with inclusive
            // upper bounds: an rmb of 50 gets the second tier and 50.5 gets the third.
            if (entity.getRmb() <= 10) {
                helper.setImageResource(R.id.mp, R.drawable.v8);
            } else if (entity.getRmb() <= 50) {
                helper.setImageResource(R.id.mp, R.drawable.v_);
            } else if (entity.getRmb() <= 300) {
                helper.setImageResource(R.id.mp, R.drawable.v9);
            } else if (entity.getRmb() <= 800) {
                helper.setImageResource(R.id.mp, R.drawable.va);
            } else if (entity.getRmb() <= 3000) {
                helper.setImageResource(R.id.mp, R.drawable.vb);
            } else {
                helper.setImageResource(R.id.mp, R.drawable.vc);
            }
        } else {
            ImageUtil.loadImg((ImageView) helper.getView(R.id.mp), entity.getPicture());
        }

        if (TextUtils.isEmpty(entity.getIcon())) {
            helper.setGone(R.id.oh, false);

        } else {
            helper.setGone(R.id.oh, true);
            ImageUtil.loadImg((ImageView) helper.getView(R.id.oh), entity.getIcon());
        }

        helper.setText(R.id.a48, entity.getAmount() + "金币");
        helper.setText(R.id.a95, App.mContext.getString(R.string.jw, APPUtils.subZeroAndDot("" + entity.getRmb())));
        // The selection marker is visible only while the entity is selected, and the row
        // background switches along with it.
        helper.setGone(R.id.mt, entity.isSelected());
        helper.setBackgroundRes(R.id.wl, entity.isSelected() ? R.drawable.di : R.drawable.dj);
    }
}
