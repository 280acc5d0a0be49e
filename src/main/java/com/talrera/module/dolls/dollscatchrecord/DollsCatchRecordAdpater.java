/*
 * Fills each catch-record row with three things: the avatar as a rounded image, the nick, and how
 * far the record's time lies from now. When the avatar text is null or empty, a bundled drawable
 * is loaded instead. Since both branches load into the same ImageView, a recycled row never keeps
 * an earlier row's image.
 */
package com.talrera.module.dolls.dollscatchrecord;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.DollsCatchRecordEntity.CatchRecords;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class DollsCatchRecordAdpater extends BaseQuickAdapter<CatchRecords, BaseViewHolder> {

    private TransitionTime timeHelper;

    public DollsCatchRecordAdpater(@LayoutRes int layoutResId, @Nullable List<CatchRecords> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatchRecords item) {
        if (!TextUtils.isEmpty(item.avatar)) {
            ImageUtil.loadRoundImg((ImageView) helper.getView(R.id.ko)
                    , item.avatar);
        } else {
            ImageUtil.loadRoundImg((ImageView) helper.getView(R.id.ko)
                    , R.drawable.vz);
        }
        // A fresh helper is made on every bind, so the distance is measured from the moment this
        // row is bound, not from when the adapter was built.
        timeHelper = new TransitionTime(System.currentTimeMillis());
        helper.setText(R.id.a40, timeHelper.twoDateDistanceOfDay(item.time));
        helper.setText(R.id.a7q, item.nick);
    }
}
