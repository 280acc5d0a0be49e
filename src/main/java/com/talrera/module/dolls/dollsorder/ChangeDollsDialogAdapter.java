/*
 * Binds each exchange plan into a list row: it marks the row selected, shows view abu on every row
 * but the last, and registers a child click on abi for the adapter's listener. It then picks the
 * row's icon and text. A plan with a doll id shows a remote image and the doll name. A plan
 * without one shows a bundled drawable chosen by index. The beans field is the same list passed to
 * the base adapter, and it is read only to find the last position.
 */
package com.talrera.module.dolls.dollsorder;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.ExchangePlan;
import com.talrera.module.app.App;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class ChangeDollsDialogAdapter extends BaseQuickAdapter<ExchangePlan.Bean, BaseViewHolder> {

    /**
     * Icons indexed by getImgShowIndex(); indexes 0 to 5 pick a drawable, and 6 or more would
     * throw ArrayIndexOutOfBoundsException.
     */
    private int[] iconResIds = new int[]{R.drawable.vl, R.drawable.vk, R.drawable.vf,
            R.drawable.vg, R.drawable.vj,R.drawable.vm};
    private List<ExchangePlan.Bean> beans;
    /**
     * data must not be null, because bindPlan reads beans.size() on every bind.
     */
    public ChangeDollsDialogAdapter(int layoutResId, @Nullable List<ExchangePlan.Bean> data) {
        super(layoutResId, data);
        this.beans = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExchangePlan.Bean item) {
        bindPlan(baseViewHolder, item);
    }

    protected void bindPlan(BaseViewHolder helper, ExchangePlan.Bean plan) {
        helper.getView(R.id.dn).setSelected(plan.selected);
        // The last row hides abu; with 3 plans, positions 0 and 1 show it and position 2 hides it.
        helper.setVisible(R.id.abu, helper.getLayoutPosition() != beans.size() - 1);
        helper.addOnClickListener(R.id.abi);

        String extraComStr = plan.getExtraComStr();
        helper.setVisible(R.id.a59, !TextUtils.isEmpty(extraComStr));
        helper.setText(R.id.a59, extraComStr);

        ImageView dollIcon = helper.getView(R.id.os);
        // A non-empty doll id means the plan exchanges for a specific doll, so its own image and
        // name are shown.
        if (!TextUtils.isEmpty(plan.getExcDollId())) {

            if (!TextUtils.isEmpty(plan.getExcDollIcon())) {
               ImageUtil.loadImg(dollIcon, plan.getExcDollIcon());
            } else {
                helper.setImageDrawable(R.id.os, ContextCompat.getDrawable(App.mContext, R.drawable.app_launcher));
            }
            // With extra text, the name goes into a5e and a8_ is removed; without it, a8_ carries
            // the name and a5e is hidden.
            if(!TextUtils.isEmpty(extraComStr)) {
                helper.setGone(R.id.a8_, false);
                helper.setVisible(R.id.a5e, true);
                helper.setText(R.id.a5e, plan.getExcDollName());
            }else{
                helper.setGone(R.id.a8_, true);
                helper.setVisible(R.id.a5e, false);
                helper.setText(R.id.a8_, plan.getExcDollName());
            }
        } else {
            // Without a doll id, a negative index leaves the ImageView as it was, which on a
            // recycled row may still show the previous plan's image.
            int imgShowIndex = plan.getImgShowIndex();
            if (imgShowIndex >= 0)
                dollIcon.setImageResource(iconResIds[imgShowIndex]);
            helper.setGone(R.id.a8_, true);
            helper.setVisible(R.id.a5e, false);
            helper.setVisible(R.id.a59, false);
            // a59 is hidden here, so the extra text is moved into a8_.
            helper.setText(R.id.a8_, plan.getExtraComStr());
        }
    }


}
