/*
 * Binds each activity entry to one list row: the row's image view loads the entry's image through
 * ImageUtil, and a second view is shown only when the entry's expire flag equals 1.
 */
package com.talrera.module.myinfo.act;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.ActInfo;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class ActAdapter extends BaseQuickAdapter<ActInfo, BaseViewHolder> {

    public ActAdapter(int layoutResId, @Nullable List<ActInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActInfo item) {
        // Row binding lives in the protected bindInfo, so a subclass can replace it without
        // overriding convert.
        bindInfo(helper, item);
    }

    protected void bindInfo(BaseViewHolder holder, ActInfo info) {
        ImageUtil.loadOverShapeImg((ImageView) holder.getView(R.id.kh), info.getImage());
        // Any expire value other than 1, including 0, hides this view.
        holder.setVisible(R.id.a31, info.getExpire() == 1);
    }
}
