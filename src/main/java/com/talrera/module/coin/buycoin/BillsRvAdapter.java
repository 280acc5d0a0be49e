/*
 * Renders bill history rows: the description, the coin amount coloured by its sign, and a date
 * header. Only the first row whose time formats to a given string shows the header, wherever later
 * matching rows appear.
 */
package com.talrera.module.coin.buycoin;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.BillsBean;
import com.talrera.util.TimeFormatter;

import java.util.List;

public class BillsRvAdapter extends BaseQuickAdapter<BillsBean.Data.History, BaseViewHolder> {

    public BillsRvAdapter(int layoutResId, List<BillsBean.Data.History> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillsBean.Data.History item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BillsBean.Data.History item) {
        helper.setText(R.id.a59, item.getDesc());
        // getNumber is a string, shown as-is with a coin suffix.
        helper.setText(R.id.a3d, item.getNumber() + "金币");
        // A minus sign anywhere in the string selects colour az; otherwise c8 is used.
        if (item.getNumber().contains("-")) {
            helper.setTextColor(R.id.a3d, ContextCompat.getColor(mContext,R.color.az));
        } else {
            helper.setTextColor(R.id.a3d, ContextCompat.getColor(mContext,R.color.c8));
        }
        // The date header is shown only on the first item of each date
        String formatTime = formatTime(helper.getAdapterPosition());
        // For example, with rows 0 and 1 on one date and row 2 on the next, indexOfDate returns 0
        // for rows 0 and 1 and 2 for row 2. Rows 0 and 2 therefore show the header.
        if (helper.getAdapterPosition() == indexOfDate(formatTime)) {
            helper.setText(R.id.a_k,
                    TimeFormatter.format(Long.parseLong(item.getTime()) * 1000L));
            helper.getView(R.id.a_k).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.a_k).setVisibility(View.GONE);
        }
    }

    public String formatTime(int pos) {
        return TimeFormatter.format(Long.parseLong(mData.get(pos).getTime()) * 1000L);
    }

    /**
     * Scans from the top and returns the first matching position, or -1 when none matches. Each
     * bind therefore costs a pass over the whole list.
     */
    public int indexOfDate(String date) {
        for (int i = 0; i < getItemCount(); i++) {
            if (TimeFormatter.format(Long.parseLong(mData.get(i).getTime()) * 1000L)
                    .equals(date)) {
                return i;
            }
        }
        return -1;
    }
}
