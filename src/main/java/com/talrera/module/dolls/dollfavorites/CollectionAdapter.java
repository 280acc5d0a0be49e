/*
 * Renders one favourite doll per grid cell: image, name, normal and VIP play amounts, a status
 * marker and, in edit mode, a selection checkbox. Each bind reads only the Collection fields. The
 * activity changes what a cell shows by editing isEdit or isSelected and redrawing.
 */
package com.talrera.module.dolls.dollfavorites;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.DollsCollectionEntity;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<DollsCollectionEntity.Collection, BaseViewHolder> {
    public CollectionAdapter(int layoutResId, @Nullable List<DollsCollectionEntity.Collection> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DollsCollectionEntity.Collection item) {
        bindCollection(helper, item);
    }

    protected void bindCollection(BaseViewHolder holder, DollsCollectionEntity.Collection collection) {
        String dollName = collection.dollName;
        String dollImg = collection.dollImg;
        boolean isEdit = collection.isEdit;
        boolean isSelected = collection.isSelected;
        String playAmount = collection.playAmount;
        String vipPlayAmount = collection.vipPlayAmount;
        String dollStatus = collection.dollStatus;

        // Without an image URL the drawable is cleared, so a recycled cell does not keep the
        // previous doll's picture.
        if (!TextUtils.isEmpty(dollImg)) {
            ImageUtil.loadImg((ImageView) holder.getView(R.id.lw), dollImg);
        } else {
            ((ImageView) holder.getView(R.id.lw)).setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(dollName)) {
            holder.setText(R.id.a5e, dollName);
        }

        if (!TextUtils.isEmpty(playAmount)) {
            // setGone(id, true) makes the view visible and false makes it gone. An empty amount
            // hides its row and blanks the text.
            holder.setGone(R.id.xa, true);
            holder.setText(R.id.a83, playAmount);
        } else {
            holder.setGone(R.id.xa, false);
            holder.setText(R.id.a83, "");
        }

        // The VIP row appears only when it has a value that differs from the normal amount. For
        // example, "10" and "8" shows both rows, while "10" and "10" hides the VIP row.
        if (!TextUtils.isEmpty(vipPlayAmount) && !TextUtils.equals(playAmount, vipPlayAmount)) {
            holder.setGone(R.id.xw, true);
            holder.setText(R.id.a8p, vipPlayAmount);
        } else {
            holder.setGone(R.id.xw, false);
        }

        // The marker shows only when dollStatus is exactly "0". Null or any other value hides it.
        holder.setGone(R.id.a_4, TextUtils.equals(dollStatus, "0"));
        //是否编辑模式
        holder.setGone(R.id.lb, isEdit);
        // setSelected lets the checkbox drawable follow isSelected.
        ImageView selectImage = holder.getView(R.id.lb);
        //编辑模式下背景选择
        selectImage.setSelected(isSelected);
    }
}
