/*
 * Binds each play record to a list row, showing its icon, doll name, start time and a coloured
 * result label. The label comes from the appeal table when the appeal state is positive, and from
 * the grab table otherwise. The colour and whether view kn is hidden depend on the grab result and
 * the appeal state together.
 */
package com.talrera.module.customerService.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DollsRecordAdapter extends BaseQuickAdapter<DollsRecordEntity.PlayListBean, BaseViewHolder> {
    public static final String GRASP = "1";
    public static final String UNGRASP = "0";
    private String[] grabResults = {"未抓中", "成功抓中", "保夹获赠"};
    private String[] appealStates = {"未抓中", "已申诉", "已驳回", "已补币", "已补娃娃", "已申诉"};
    private Context context;

    public DollsRecordAdapter(Context context, @LayoutRes int layoutResId,
                              @Nullable List<DollsRecordEntity.PlayListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DollsRecordEntity.PlayListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DollsRecordEntity.PlayListBean item) {
        ImageUtil.loadImg((ImageView) helper.getView(R.id.fx), item.getIcon());
        helper.setText(R.id.a7n, item.getDollname());
        // start_time is a string of epoch seconds, so it is multiplied by 1000 to get
        // milliseconds; a non-numeric value throws NumberFormatException.
        Date date = new Date(Long.parseLong(item.getStart_time()) * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        helper.setText(R.id.a52, sdf.format(date));
        String result = item.getResult();
        // Negative results are floored to 0, so "-1" becomes 0, while "5" stays 5 and is clamped
        // to index 2 below.
        int resultInt = Integer.parseInt(result) > 0 ? Integer.parseInt(result) : 0;
        int appealResult = item.getAppeal_state();
        String txtGrabResult;
        if (item.getAppeal_state() > 0) {
            // The index is clamped to the table's last entry, so an appeal state of 7 gives min(5,
            // 7) = 5.
            txtGrabResult = appealStates[Math.min(appealStates.length - 1, item.getAppeal_state())];
        } else {
            txtGrabResult = grabResults[Math.min(grabResults.length - 1, resultInt)];
        }
        helper.setText(R.id.a_7, txtGrabResult);
        int appealColor = ContextCompat.getColor(context, R.color.co);
        helper.getView(R.id.a52).setVisibility(View.VISIBLE);
        boolean shouldGone = false;
        // A positive result uses colour az. With result 0 and no appeal, the default co stays and
        // view kn is hidden. With result 0 and an appeal, colour ay is used.
        if (resultInt > 0) {
            appealColor = ContextCompat.getColor(context, R.color.az);
        } else {
            if (appealResult == 0) {
                shouldGone = true;
            } else {
                appealColor = ContextCompat.getColor(context, R.color.ay);
            }
        }
        helper.setTextColor(R.id.a_7, appealColor);
        helper.setGone(R.id.kn, shouldGone);
    }
}
