/*
 * Binds each doll record to a list cell showing its name, image and catch time. When status
 * display is on, the cell also shows a shipping status badge and an expiry countdown.
 * BaseQuickAdapter calls convert for each row, and convert casts the item to UserDollsEntity.Dolls
 * and hands it to bindDoll. All rows share one stateVisible flag, which is read only at bind time.
 */
package com.talrera.module.myinfo.userdolls;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.UserDollsEntity;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DollsAdapter extends BaseQuickAdapter {
    /**
     * Sixteen days in milliseconds; 1,382,400,000 still fits in an int, so the product does not
     * overflow.
     */
    private final long expireDuration = 16 * 24 * 3600000;
    public static final int UNSHIPPED = 0;
    public static final int SHIPPED = 1;
    /**
     * When false, the status badge is hidden and all status and countdown binding is skipped.
     */
    private boolean stateVisible;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDoll(helper, (UserDollsEntity.Dolls) item);
    }

    public DollsAdapter(@Nullable List data) {
        super(R.layout.i3, data);
    }

    protected void bindDoll(BaseViewHolder viewHolder, UserDollsEntity.Dolls data) {
        int position = viewHolder.getLayoutPosition();
        RelativeLayout rlContainer = viewHolder.getView(R.id.xf);

        // Mirrors the horizontal padding on alternate positions. Position 0 gives (-1)%2 = -1 and
        // position 2 gives 1, so even positions get 9dp left and 3.5dp right. Odd positions give 0
        // and get 3.5dp left and 9dp right.
        if ((position - 1) % 2 != 0) {
            rlContainer.setPadding(ALDisplayMetricsManager.dip2px(mContext, 9),
                    ALDisplayMetricsManager.dip2px(mContext, 0),
                    ALDisplayMetricsManager.dip2px(mContext, 3.5f),
                    ALDisplayMetricsManager.dip2px(mContext, 9));
        } else {
            rlContainer.setPadding(ALDisplayMetricsManager.dip2px(mContext, 3.5f),
                    ALDisplayMetricsManager.dip2px(mContext, 0),
                    ALDisplayMetricsManager.dip2px(mContext, 9),
                    ALDisplayMetricsManager.dip2px(mContext, 9));
        }

        viewHolder.setText(R.id.a5e, data.dollName);
        if (!TextUtils.isEmpty(data.dollImage)) {
            ImageUtil.loadImg((ImageView) viewHolder.getView(R.id.lw), data.dollImage);

        } else {
            ImageUtil.loadImg((ImageView) viewHolder.getView(R.id.lw), R.drawable.app_launcher);
        }

        // catchTime is treated as epoch seconds, and the text uses the default locale and time
        // zone.
        Date exchangeDate = new Date(data.catchTime * 1000L);
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String catchTime = df.format(exchangeDate);

        viewHolder.setText(R.id.a52, catchTime);
        if(!stateVisible) {
            viewHolder.setVisible(R.id.a9q, stateVisible);
        } else {
            viewHolder.setVisible(R.id.a9q, stateVisible);
            TextView dollStatus = viewHolder.getView(R.id.a9q);
            if (data.finished == UNSHIPPED) {
                dollStatus.setText(R.string.m2);
                dollStatus.setBackgroundResource(R.drawable.s8);
            } else {
                dollStatus.setText(UserDollsEntity.getStatusString(data.status));
                dollStatus.setBackgroundResource(UserDollsEntity.getStatusDrawable(data.status));
            }

            // The countdown shows only for an unshipped doll that has not expired.
            boolean isUnShipped = (data.finished == UNSHIPPED);
            boolean isNotExpired = (data.is_expire == 0);

            if(!isUnShipped || !isNotExpired) {
                viewHolder.setVisible(R.id.a5s, false);
            } else {
                viewHolder.setVisible(R.id.a5s, true);
            }

            if(data.is_expire == 0) {
                // Counts whole days left before the 16-day limit, truncated and clamped at zero. A
                // doll caught 15.5 days ago gives 0 and "明天过期"; one caught 1 day ago gives 15.
                int countdown = (int) (Math.max(0, data.catchTime * 1000L + expireDuration - System.currentTimeMillis()) / (3600000 * 24));
                String countdownDeclare;
                if(countdown == 0) {
                    countdownDeclare = "明天过期";
                } else {
                    countdownDeclare = countdown + "天后过期";
                }

                viewHolder.setText(R.id.a5s, countdownDeclare);
            } else {
                // For an expired doll, the status for code -1 replaces whatever was set above.
                dollStatus.setText(UserDollsEntity.getStatusString(-1));
                dollStatus.setBackgroundResource(UserDollsEntity.getStatusDrawable(-1));
            }
        }

    }

    /**
     * Only stores the flag; rows already bound keep their look until they are rebound.
     */
    public void setStateVisible(boolean stateVisible) {
        this.stateVisible = stateVisible;
    }
}
