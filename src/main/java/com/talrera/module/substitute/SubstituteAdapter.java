/*
 * Binds each PurchaseEntity to a grid cell showing amount with award, price, description, a
 * selection style and an image. A tap on any cell makes that package the only selected one. The
 * adapter keeps its own reference to the list it was built with, and selectItem uses it to clear
 * every other flag. notifyDataSetChanged then rebinds all cells so their styles follow the flags.
 */
package com.talrera.module.substitute;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.PurchaseEntity;
import com.talrera.module.app.App;
import com.talrera.util.image.ImageUtil;

import java.util.List;

/**
 * Uses the raw BaseQuickAdapter type, so convert casts each item. A list holding anything other
 * than PurchaseEntity throws ClassCastException when the cell is bound.
 */
public class SubstituteAdapter extends BaseQuickAdapter {

    /**
     * The list passed to the constructor, not a copy of it. For SubstituteActivity it is the same
     * object as purchaseList.
     */
    private List<PurchaseEntity> purchases;

    @Override
    protected void convert(BaseViewHolder viewHolder, Object purchase) {
        bindItem(viewHolder, (PurchaseEntity) purchase);
    }

    public SubstituteAdapter(int layoutResId, @Nullable List purchases) {
        super(layoutResId, purchases);
        this.purchases = purchases;
    }

    protected void bindItem(BaseViewHolder helper, PurchaseEntity purchase) {
        // Formats the amount and the award amount into string lm, so each cell shows both numbers.
        helper.setText(R.id.a42, mContext.getString(R.string.lm, String.valueOf(purchase.getAmount()), (String.valueOf(purchase.getAwardAmount()))));
        //设置价格
        helper.setText(R.id.a95, mContext.getString(R.string.ia, String.valueOf(purchase.getRmb())));
        //设置描述
        helper.setText(R.id.a59, purchase.getDesc());
        ImageView imageView = helper.getView(R.id.kz);
        // Both branches set the activated state from the flag. Only the text colour differs: gx
        // for the selected package and c7 for the rest.
        if (purchase.isSelected()) {
            imageView.setActivated(purchase.isSelected());
            helper.setTextColor(R.id.a42, ContextCompat.getColor(mContext, R.color.gx));
            helper.setTextColor(R.id.a59, ContextCompat.getColor(mContext, R.color.gx));
        } else {
            imageView.setActivated(purchase.isSelected());
            helper.setTextColor(R.id.a42, ContextCompat.getColor(mContext, R.color.c7));
            helper.setTextColor(R.id.a59, ContextCompat.getColor(mContext, R.color.c7));
        }
        // A non-empty picture URL is loaded into mp. Otherwise ob gets a drawable chosen by the
        // first price limit the price does not exceed: 10, 50, 300, 800 or 3000, or vc above 3000.
        // A price of 60 fails the 50 check and passes the 300 check, so it gets v9.
        if (!TextUtils.isEmpty(purchase.getPicture())) {
            ImageUtil.loadImg(helper.getView(R.id.mp), purchase.getPicture());
        } else if (purchase.getRmb() <= 10d) {
            helper.setImageDrawable(R.id.ob, ContextCompat.getDrawable(App.mContext, R.drawable.v8));
        } else if (purchase.getRmb() <= 50d) {
            helper.setImageDrawable(R.id.ob, ContextCompat.getDrawable(App.mContext, R.drawable.v_));
        } else if (purchase.getRmb() <= 300d) {
            helper.setImageDrawable(R.id.ob, ContextCompat.getDrawable(App.mContext, R.drawable.v9));
        } else if (purchase.getRmb() <= 800d) {
            helper.setImageDrawable(R.id.ob, ContextCompat.getDrawable(App.mContext, R.drawable.va));
        } else if (purchase.getRmb() <= 3000d) {
            helper.setImageDrawable(R.id.ob, ContextCompat.getDrawable(App.mContext, R.drawable.vb));
        } else {
            helper.setImageDrawable(R.id.ob, ContextCompat.getDrawable(App.mContext, R.drawable.vc));
        }

        // The listener is set again on every bind, so a recycled cell always acts on the package
        // it currently shows.
        helper.itemView.setOnClickListener(view -> selectItem(purchase, view));
    }

    /**
     * Clears every flag and then sets the tapped one, which leaves exactly one package selected. A
     * full refresh follows because the previous selection may be in any row.
     */
    private void selectItem(PurchaseEntity purchase, View view) {
        for (PurchaseEntity purchase2 : purchases) {
            purchase2.setSelected(false);
        }
        purchase.setSelected(true);
        notifyDataSetChanged();
    }

}
