/*
 * Renders each past ranking period as one row holding up to three top entries. convert casts the
 * raw item to a period record and passes it to convertHistory. That method writes the date range,
 * empties all three slots, then fills slot i only when the period's list has more than i entries
 * and entry i is non-null. Each filled slot opens that user's page when tapped.
 */
package com.talrera.module.rankings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.HistoryRankingsTwoBean;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class HistoryRankingsTwoAdapter extends BaseQuickAdapter {

    /**
     * The raw List goes straight to the base adapter, so every element must be a HisData, or the
     * cast in convert throws a ClassCastException.
     */
    public HistoryRankingsTwoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertHistory(helper, (HistoryRankingsTwoBean.Data.HisData) item);
    }

    protected void convertHistory(BaseViewHolder holder, final HistoryRankingsTwoBean.Data.HisData history) {
        // Both dates pass through formatMonth, so each dot in the start and end strings is
        // replaced before the two are joined with " - ".
        holder.setText(R.id.k7, formatMonth(history.startDate) + " - " + formatMonth(history.endDate));
        // Slots are cleared first because row views are recycled. Otherwise a period with fewer
        // than three entries, or with a null entry, would still show the previous row's avatar,
        // texts and tap target.
        clearSlot(holder, R.id.kp, R.id.a7r, R.id.a9b, R.id.jc);
        clearSlot(holder, R.id.kq, R.id.a7s, R.id.a9c, R.id.jd);
        clearSlot(holder, R.id.kr, R.id.a7t, R.id.a9d, R.id.je);

        // Each slot checks both the list size and the element, so a one-entry list fills only the
        // first slot and leaves the other two blank; catchRankList itself must be non-null.
        if (history.catchRankList.size() >= 1) {
            if (history.catchRankList.get(0) != null) {
                ImageUtil.loadImg((ImageView) holder.getView(R.id.kp), history.catchRankList.get(0).avatar);
                holder.setText(R.id.a7r, history.catchRankList.get(0).nick);
                holder.setText(R.id.a9b, history.catchRankList.get(0).count + " 分");
                holder.getView(R.id.jc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click looks up the entry in the list again at tap time, so it uses
                        // whatever the list holds at index 0 at that moment.
                        UserDollsActivity.startUserDollsActivity(mContext, history.catchRankList.get(0).username, history.catchRankList.get(0).avatar, history.catchRankList.get(0).nick);
                    }
                });
            }
        }
        if (history.catchRankList.size() >= 2) {
            if (history.catchRankList.get(1) != null) {
                ImageUtil.loadImg((ImageView) holder.getView(R.id.kq), history.catchRankList.get(1).avatar);
                holder.setText(R.id.a7s, history.catchRankList.get(1).nick);
                holder.setText(R.id.a9c, history.catchRankList.get(1).count + " 分");
                holder.getView(R.id.jd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDollsActivity.startUserDollsActivity(mContext, history.catchRankList.get(1).username, history.catchRankList.get(1).avatar, history.catchRankList.get(1).nick);
                    }
                });
            }
        }
        if (history.catchRankList.size() >= 3) {
            if (history.catchRankList.get(2) != null) {
                ImageUtil.loadImg((ImageView) holder.getView(R.id.kr), history.catchRankList.get(2).avatar);
                holder.setText(R.id.a7t, history.catchRankList.get(2).nick);
                holder.setText(R.id.a9d, history.catchRankList.get(2).count + " 分");
                holder.getView(R.id.je).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDollsActivity.startUserDollsActivity(mContext, history.catchRankList.get(2).username, history.catchRankList.get(2).avatar, history.catchRankList.get(2).nick);
                    }
                });
            }
        }
    }

    /**
     * Empties one slot: the avatar drawable, the nick and score texts, and the tap listener on the
     * clickable container.
     */
    private static void clearSlot(BaseViewHolder holder, int imgId, int nickId, int countId, int clickId) {
        ((ImageView) holder.getView(imgId)).setImageDrawable(null);
        holder.setText(nickId, "");
        holder.setText(countId, "");
        holder.getView(clickId).setOnClickListener(null);
    }

    /**
     * The dot is escaped in the regex, so only literal dots are replaced, each with the month
     * character. resp must be non-null, and a string without dots comes back unchanged.
     */
    private static String formatMonth(String resp) {
        return resp.replaceAll("\\.", "月");
    }

}
