/*
 * Binds one caught-doll record to each cell of a two-column list. Each cell gets column margins,
 * name, image, catch time, a coloured status label, an expiry line and a supplement badge. convert
 * hands each row to bindDollItem, which works out the status text in several passes, where later
 * checks overwrite earlier ones. Cell spacing comes from the holder's layout position, so it
 * assumes two columns.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchUserDollsAdapter extends BaseQuickAdapter<UserDollsEntity.Dolls, BaseViewHolder> {

    private Context context;
    /**
     * One formatter is reused for every row and gives the catch time to the minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");



    @Override
    protected void convert(BaseViewHolder helper, UserDollsEntity.Dolls item) {
        bindDollItem(helper, item);
    }

    public SearchUserDollsAdapter(Context context, int layoutResId, @Nullable List<UserDollsEntity.Dolls> data) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindDollItem(BaseViewHolder holder, UserDollsEntity.Dolls dolls) {
        int finableEveryX = 2;
        // Odd positions are the right column. Position 3 gives 3 % 2 == 1 and gets only a top
        // margin, while position 4 also gets a right margin, which leaves a 7dp gap between the
        // two columns.
        int absoluteAdapterPosition = holder.getLayoutPosition();
        RelativeLayout rl_parent = holder.getView(R.id.xf);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rl_parent.getLayoutParams());

        int seperatorWidth = ALDisplayMetricsManager.dip2px(context, 7f);    // item 间隔
        if (absoluteAdapterPosition % finableEveryX == 1) {

            layoutParams.setMargins(0, seperatorWidth, 0, 0);
        } else {
            layoutParams.setMargins(0, seperatorWidth, seperatorWidth, 0);
        }
        rl_parent.setLayoutParams(layoutParams);

        // 娃娃名
        holder.setText(R.id.a5e, dolls.dollName);

        // 娃娃图片
        ImageView wawaImage = holder.getView(R.id.lw);

        APPUtils.setPercentSize(wawaImage, 1, 46.7f);
        if (!TextUtils.isEmpty(dolls.dollImage)) {
            ImageUtil.loadImg(wawaImage, dolls.dollImage);
        } else {
            ImageUtil.loadImg(wawaImage, R.drawable.app_launcher);
        }

        // catchTime is in seconds. The long literal makes the product long, so the millisecond
        // value cannot overflow int.
        String catchTime = dateFormat.format(new Date(dolls.catchTime * 1000l));
        holder.setText(R.id.a52, catchTime);

        TextView status = holder.getView(R.id.a9q);

        // Status precedence: a positive to_score wins, then an unfinished record, then the label
        // for dolls.status. The expiry and status 6 checks below can still replace this text.
        if (dolls.to_score > 0) {
            status.setText(context.getResources().getString(R.string.fz));
            status.setTextColor(context.getResources().getColor(R.color.b_));
        } else if (dolls.finished == 0) {
            status.setText(R.string.m2);
            status.setTextColor(context.getResources().getColor(R.color.b2));
        } else {
            status.setText(UserDollsEntity.getStatusString(dolls.status));
            status.setTextColor(UserDollsEntity.getStatusTextColor(context, dolls.status));
        }

        // The expiry line shows only for unfinished, unexpired records, but its text is set below
        // whenever is_expire is 0.
        holder.setVisible(R.id.a5s, dolls.finished == 0 && dolls.is_expire == 0);

        if (dolls.is_expire == 0) {
            holder.setText(R.id.a5s, TimeUtils.formatExpireTime(dolls.catchTime));
        } else {
            // An expired record with no to_score takes the label for status -1.
            if (dolls.to_score == 0) {
                status.setText(UserDollsEntity.getStatusString(-1));
                status.setTextColor(UserDollsEntity.getStatusTextColor(context, -1));
            }
        }

        // Status 6 is checked last, so it overrides every label above and hides the expiry line.
        if (dolls.status == 6) {
            holder.setVisible(R.id.a5s, false);
            status.setText(context.getResources().getString(R.string.fx));
            status.setTextColor(context.getResources().getColor(R.color.b_));
        }


        ImageView isSupplementView = holder.getView(R.id.oe);
        if (dolls.supplementType == 32) {
            isSupplementView.setVisibility(View.VISIBLE);
            isSupplementView.setImageResource(R.drawable.wd);
        } else if (dolls.supplementType == 35) {
            isSupplementView.setVisibility(View.VISIBLE);
            isSupplementView.setImageResource(R.drawable.we);
        } else {
            // Holders are recycled, so the badge must be hidden here or a badge from an earlier
            // row would stay visible.
            holder.setVisible(R.id.oe, false);
        }
    }
}
