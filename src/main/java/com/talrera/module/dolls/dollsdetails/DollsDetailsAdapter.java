/*
 * Binds a list of image URL strings to list rows, loading each non-empty string into the row's
 * R.id.lv image view through ImageUtil; a row whose string is empty gets no image load.
 */
package com.talrera.module.dolls.dollsdetails;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class DollsDetailsAdapter extends BaseQuickAdapter {
    public DollsDetailsAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a String, because any other type throws ClassCastException here.
        String title = (String) item;
        loadImage(helper, title);
    }

    protected void loadImage(BaseViewHolder helper, String title) {
        if (!TextUtils.isEmpty(title)) {
            ImageView simple = helper.getView(R.id.lv);
            ImageUtil.loadImg((ImageView) helper.getView(R.id.lv), title);
        }
    }

}
