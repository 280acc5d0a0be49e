/*
 * Binds each history record to a row with avatar, formatted date, nickname and coin amount.
 * convert casts every item to SubstituteEntity.Record, so the list must hold only records.
 */
package com.talrera.module.substitute;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.SubstituteEntity;
import com.talrera.util.TimeUtils;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class SubstituteRecordAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder viewHolder, Object record) {
        bindItem(viewHolder, (SubstituteEntity.Record) record);
    }


    public SubstituteRecordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, SubstituteEntity.Record record) {
        // An empty or missing avatar URL falls back to the launcher icon, so every row always
        // shows an image.
        if (!TextUtils.isEmpty(record.getAvatar())) {
            ImageUtil.loadImg((ImageView) helper.getView(R.id.ko), record.getAvatar());
        } else {
            ImageUtil.loadImg((ImageView) helper.getView(R.id.ko), Integer.valueOf(R.drawable.app_launcher));
        }
        helper.setText(R.id.a52, TimeUtils.formatDate(record.getDate()));
        helper.setText(R.id.a7n, record.getNick());
        // Uses string ia, the same one the package grid uses for its price.
        helper.setText(R.id.a36, mContext.getString(R.string.ia, record.getCoin()));
    }
}
