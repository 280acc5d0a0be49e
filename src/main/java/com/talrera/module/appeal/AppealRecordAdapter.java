/*
 * Fills one appeal-record row per item: the icon, the doll name, the start time and a status
 * label. Row data comes from AppealRecordEntity.AppealRecord objects held in the untyped
 * BaseQuickAdapter list.
 */
package com.talrera.module.appeal;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.AppealRecordEntity;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppealRecordAdapter extends BaseQuickAdapter{

    /**
     * Indexed by appeal_state minus one, so state 1 shows the first entry and state 6 the last.
     */
    private String[] statusTexts = new String[]{"已申诉", "已驳回", "已补币", "已补娃娃", "补币审核中", "补娃娃审核中"};

    public AppealRecordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be an AppealRecord, or this cast throws ClassCastException.
        bindRecord(helper, (AppealRecordEntity.AppealRecord) item);
    }

    protected void bindRecord(BaseViewHolder helper, AppealRecordEntity.AppealRecord item) {
        ImageView imageView = helper.getView(R.id.fx);
        ImageUtil.loadOverShapeImg(imageView, item.icon);
        if (!TextUtils.isEmpty(item.dollName)) {
            helper.setText(R.id.a7n, item.dollName);
        } else {
            helper.setText(R.id.a7n, "");
        }

        // start is a decimal count of seconds, scaled to milliseconds; for example "1500000000"
        // becomes 1500000000000 ms. Text that is not a number throws NumberFormatException.
        Date date = new Date(Long.parseLong(item.start) * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String start = sdf.format(date);

        helper.setText(R.id.a52, start);
        // Math.min caps the index at the last label, so any state above 6 (for example 9, giving
        // index 8) shows the last label.
        helper.setText(R.id.a_7, statusTexts[Math.min(statusTexts.length - 1, item.appeal_state-1)]);
        // Passes false to setGone, hiding that view for the holder whose layout position equals
        // the item count.
        if (helper.getLayoutPosition() == getData().size()) {
            helper.setGone(R.id.acn, false);
        }
    }
}
