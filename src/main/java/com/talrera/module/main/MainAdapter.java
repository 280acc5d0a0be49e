/*
 * Renders MainDolls list items. convert sizes the cell root through APPUtils.setPercentSize, then
 * fillDollView sets the capture badge, a colored free-type label with the amount, the image, an
 * optional corner mark, the name, an optional VIP price, the price and the collection marker.
 */
package com.talrera.module.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.MainDolls;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<MainDolls, BaseViewHolder> {

    /**
     * Used for string resources and image loading; the adapter holds it for its whole lifetime.
     */
    private Context context;

    public MainAdapter(Context context, int layoutResId, @Nullable List<MainDolls> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDolls item) {
        convertDoll(helper, item);
    }

    protected void convertDoll(BaseViewHolder helper, MainDolls item) {
        helper.getLayoutPosition();
        View view = helper.getView(R.id.tn);
        APPUtils.setPercentSize(view, 1, 45.6f);
        fillDollView(helper, item);
    }

    private void fillDollView(BaseViewHolder helper, MainDolls item) {
        TextView tv = helper.getView(R.id.a_8);
        helper.setVisible(R.id.a6o, TextUtils.equals("1", item.capture));
        String gift = item.getIsFree();
        String moneys = item.getAmount();
        // isFree must be a decimal integer string, or parseInt throws. Values 0, 1 and 2 choose a
        // label and an opaque color. Any other value, for example "3", leaves an empty label and
        // color 0, which is fully transparent, so the text is invisible.
        int freeType = Integer.parseInt(gift);
        int color = 0;
        String gifts = "";
        switch (freeType) {
            case 0:
                gifts = context.getString(R.string.fb);
                color = 0xff1bb63e;
                break;
            case 1:
                gifts = context.getString(R.string.fc);
                color = 0xfffe629a;
                break;
            case 2:
                gifts = context.getString(R.string.fd);
                color = 0xff909090;
                break;
        }
        tv.setTextColor(color);
        tv.setText(context.getString(R.string.mp, gifts, moneys));
        ImageView imageView = helper.getView(R.id.k9);
        ImageUtil.loadImgNew(context, imageView, item.getIcon());

        //角标图片
        if (!TextUtils.isEmpty(item.getMarkeIcon())) {
            helper.setGone(R.id.n4, true);
            ImageUtil.loadImg((ImageView) helper.getView(R.id.n4), item.getMarkeIcon());
        } else {
            helper.setGone(R.id.n4, false);
        }

        helper.setText(R.id.a7n, item.getDollName());
        String priceVip = item.getPriceVip();
        // The VIP price appears only when its text differs from the regular price;
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(priceVip, item.getPrice())){//不相等就显示vip价
            helper.setVisible(R.id.a8p, true);
            helper.setText(R.id.a8p, priceVip);
        } else {
            helper.setVisible(R.id.a8p, false);
        }
        helper.setText(R.id.a83, item.getPrice());

        //收藏
        String isCollection = item.getIsCollection();
        helper.setVisible(R.id.a3i, TextUtils.equals(isCollection, "1"));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
