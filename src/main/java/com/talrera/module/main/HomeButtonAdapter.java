/*
 * Binds each HomeIcon.Data entry of a BaseQuickAdapter list to one home button cell: convert hands
 * each item to bindHomeButton, which fills in the icon, the caption and the dot badge.
 */
package com.talrera.module.main;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.HomeIcon;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class HomeButtonAdapter extends BaseQuickAdapter<HomeIcon.Data, BaseViewHolder> {
    public HomeButtonAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIcon.Data item) {
        bindHomeButton(helper, item);
    }

    /**
     * A non-empty icon string is loaded as a remote image; if it is null or empty, the item's
     * defIcon resource is used instead. A null desci becomes an empty caption. The dot view is
     * visible only when dot is positive, so 0 or a negative count hides it.
     */
    protected void bindHomeButton(BaseViewHolder helper, HomeIcon.Data data){
        String icon = data.icon;
        ImageView iv = helper.getView(R.id.l7);
        if (!TextUtils.isEmpty(icon)) ImageUtil.loadImg(iv, icon);
        else helper.setImageResource(R.id.l7, data.defIcon);
        helper.setText(R.id.a3p, TextUtils.isEmpty(data.desci) ? "" :data.desci);

        helper.setVisible(R.id.abm, data.dot > 0 ? true : false);
    }
}
