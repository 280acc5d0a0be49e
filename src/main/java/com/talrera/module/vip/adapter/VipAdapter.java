/*
 * Binds one VIP power entry per list row: the name and description are joined into one text view,
 * and the icon is loaded through ImageUtil. A third view is shown and registered for item-child
 * clicks only when the entry has details. convert delegates to bindPower, so a subclass can
 * override the binding alone.
 */
package com.talrera.module.vip.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.VipInfo;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipInfo.DataBean.PowersBean, BaseViewHolder> {

    public VipAdapter(@LayoutRes
                              int layoutResId, @Nullable
                              List<VipInfo.DataBean.PowersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfo.DataBean.PowersBean item) {
        bindPower(helper, item);
    }

    protected void bindPower(BaseViewHolder helper, VipInfo.DataBean.PowersBean item) {
        helper.setText(R.id.a_u, item.getName() + item.getDescribe());
        ImageUtil.loadImg((ImageView) helper.getView(R.id.mm), item.getIcon());
        // Null and empty details both take the else branch, so in that case the view is hidden and
        // gets no child click registration.
        if (item.details != null && !item.details.isEmpty()) {
            helper.setGone(R.id.a5_, true);
            helper.addOnClickListener(R.id.a5_);
        } else {
            helper.setGone(R.id.a5_, false);
        }
    }
}
