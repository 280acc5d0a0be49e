/*
 * Draws each exchange row of ChangeDollsActivity from an OrderDolls item. Rows differ by
 * storage_status: status 0 shows either the chosen doll's image, name and extra text, or, when
 * doll_id is empty, an icon taken from planImageIds by imgShowIndex. Any other status shows the
 * ordered doll's image and name with a status line. Taps on R.id.abi are reported to the
 * item-child listener that the activity sets.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.OrderInfo;
import com.talrera.module.app.App;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class ChangeDollsAdapter extends BaseQuickAdapter {

    /**
     * The same list the base adapter shows, kept here to find the last position.
     */
    private List<OrderInfo.Data.Order.OrderDolls> dollsList;
    /**
     * Indexed by imgShowIndex; a negative index leaves the current image unchanged.
     */
    private int[] planImageIds = {R.drawable.vl, R.drawable.vk, R.drawable.vf, R.drawable.vg, R.drawable.vj, R.drawable.vm};
    private Context context;


    public ChangeDollsAdapter(Context context, int layoutResId, @Nullable List<OrderInfo.Data.Order.OrderDolls> dataList) {
        super(layoutResId, dataList);
        this.context = context;
        this.dollsList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (OrderInfo.Data.Order.OrderDolls) item);
    }

    protected void convertItem(BaseViewHolder helper, OrderInfo.Data.Order.OrderDolls item) {
        // R.id.abu is shown on every row except the last; with three rows, positions 0 and 1 show
        // it and position 2 hides it.
        boolean notLast = helper.getLayoutPosition() != dollsList.size() - 1;
        helper.setVisible(R.id.abu, notLast);
        // Registering R.id.abi is what makes taps on it reach onItemChildClick in the activity.
        helper.addOnClickListener(R.id.abi);
        helper.setGone(R.id.a42, item.storage_status == 2);

        ImageView imageView = helper.getView(R.id.os);
        helper.setGone(R.id.a9o, item.isSelectedScheme);
        if (item.storage_status == 0) {
            String extraComStr = item.extraComStr;

            if (!TextUtils.isEmpty(item.doll_id)) {
                helper.setGone(R.id.a_k, !TextUtils.isEmpty(extraComStr));
                helper.setText(R.id.a_k, extraComStr);
                if (!TextUtils.isEmpty(item.image1)) {
                    ImageUtil.loadImg(imageView, item.image1);
                } else {
                    helper.setImageDrawable(R.id.os, ContextCompat.getDrawable(context, R.drawable.app_launcher));
                }
                helper.setVisible(R.id.a5e, true);
                helper.setText(R.id.a5e, item.dollname);
            } else {
                // Reached for an item whose doll_id is empty; extraComStr is then shown in the
                // name view instead of dollname.
                int imgShowIndex = item.imgShowIndex;
                if(imgShowIndex >= 0){
                    imageView.setImageResource(planImageIds[imgShowIndex]);
                }
                helper.setGone(R.id.a_k, false);
                helper.setVisible(R.id.a5e, true);
                helper.setText(R.id.a5e, item.extraComStr);
            }

        } else {
            if (!TextUtils.isEmpty(item.image1)) {
                ImageUtil.loadImg(imageView, item.image1);
            } else {
                helper.setImageDrawable(R.id.os, ContextCompat.getDrawable(context, R.drawable.app_launcher));
            }

            helper.setGone(R.id.a_k, true);
            helper.setText(R.id.a5e, item.dollname);
            // R.id.a42 was made visible above only when storage_status is 2, so no comma is
            // prefixed for status 1, and it is prefixed in the else branch only for status 2.
            if (item.storage_status == 1) {
                helper.setText(R.id.a_k, (helper.getView(R.id.a42).getVisibility() == View.VISIBLE ? "," : "") + App.mContext.getString(R.string.ij));
            } else {
                // send_time is parsed as a count of seconds and multiplied by 1000 into
                // milliseconds for formartTime, so "1" becomes 1000.
                helper.setText(R.id.a_k, (helper.getView(R.id.a42).getVisibility() == View.VISIBLE ? "," : "") + App.mContext.getString(R.string.dj, TransitionTime.formartTime(Long.parseLong(item.send_time) * 1000)));
            }

        }
    }
}
