/*
 * Binds doll entries into list items. convert casts each item to MainDolls, convertItem sets
 * margins by odd or even position and sizes the image area, and bindItemContent fills in the
 * free-type label and color, the icons, the name, the prices and the flag views.
 */
package com.talrera.module.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.MainDolls;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class CaughtDollRecommendAdapter extends BaseQuickAdapter {

    private Context context;

    public CaughtDollRecommendAdapter(Context context, int layoutResId, @Nullable List<MainDolls> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        convertItem(viewHolder, (MainDolls) item);
    }

    protected void convertItem(BaseViewHolder viewHolder, MainDolls data) {
        viewHolder.getLayoutPosition();
        ConstraintLayout constraintLayout = viewHolder.getView(R.id.dj);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(constraintLayout.getLayoutParams());
        // Odd positions get only a bottom margin, and even positions also get a right margin.
        // Position 0 gets 7dp right and bottom, and position 1 gets 7dp bottom only.
        if (viewHolder.getLayoutPosition() % 2 == 1) {
            layoutParams.setMargins(0, 0, 0, ALDisplayMetricsManager.dip2px(context, 7));
        } else {
            layoutParams.setMargins(0, 0, ALDisplayMetricsManager.dip2px(context, 7), ALDisplayMetricsManager.dip2px(context, 7));
        }
        constraintLayout.setLayoutParams(layoutParams);
        APPUtils.setPercentSize(viewHolder.getView(R.id.tn), 1, 46);
        bindItemContent(viewHolder, data);
    }

    /*
     * 绑定itemView上的数据
     */
    private void bindItemContent(BaseViewHolder viewHolder, MainDolls data) {
        String freeType, amount, freeTypeName = "";
        int color = 0;
        TextView textView = viewHolder.getView(R.id.a_8);
        // The a6o view shows only when capture is exactly "1".
        viewHolder.setVisible(R.id.a6o, "1".equals(data.capture));
        freeType = data.getIsFree();
        amount = data.getAmount();
        // isFree must be a numeric string, and 0, 1 and 2 each choose a color and label resource.
        // Any other number leaves color 0, which is fully transparent, and an empty label. A
        // non-numeric or null value throws NumberFormatException.
        switch (Integer.parseInt(freeType)) {
            case 0:
                color = 0xFF83E24A;
                freeTypeName = context.getString(R.string.fb);
                break;
            case 1:
                color = 0xFFFE629A;
                freeTypeName = context.getString(R.string.fc);
                break;
            case 2:
                color = 0xFF909090;
                freeTypeName = context.getString(R.string.fd);
                break;
            default:
                break;
        }
        textView.setTextColor(color);
        textView.setText(context.getString(R.string.mp, freeTypeName, amount));
        String img = APPUtils.getImgUrl(data.getIcon());
        Glide.with(context).load(img).into((ImageView) viewHolder.getView(R.id.k9));

        if (!TextUtils.isEmpty(data.getMarkeIcon())) {
            viewHolder.setGone(R.id.n4, true);
            ImageUtil.loadImg((ImageView) viewHolder.getView(R.id.n4), data.getMarkeIcon());
        } else {
            viewHolder.setGone(R.id.n4, false);
        }
        viewHolder.setText(R.id.a7n, data.getDollName());
        String vipPrice = data.getPriceVip();
        String originPrice = data.getPrice();
        // When the VIP price equals the regular price the xw view is hidden; otherwise the VIP
        // price is written into a8p.
        if (TextUtils.equals(vipPrice, originPrice)) {
            viewHolder.setVisible(R.id.xw, false);
        } else {
            viewHolder.setGone(R.id.xw, true);
            viewHolder.setVisible(R.id.a8p, true);
            viewHolder.setText(R.id.a8p, vipPrice);
        }
        viewHolder.setText(R.id.a83, data.getPrice());

        // a3i shows only when isCollection is "1".
        String owned = data.getIsCollection();
        viewHolder.setVisible(R.id.a3i, TextUtils.equals(owned, "1"));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
