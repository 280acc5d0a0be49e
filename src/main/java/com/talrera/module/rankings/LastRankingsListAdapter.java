/*
 * Binds ranking entries into rows. convert casts each item to a ranking entry, and convertRanking
 * loads a round avatar, falling back to a bundled drawable when the avatar string is null or
 * empty, then sets the nick and a formatted score.
 */
package com.talrera.module.rankings;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.LastRankingsEntity;
import com.talrera.module.app.App;
import com.talrera.util.image.ImageUtil;

public class LastRankingsListAdapter extends BaseQuickAdapter {

    protected LastRankingsListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertRanking(helper, (LastRankingsEntity.Rankings)item);
    }

    protected void convertRanking(BaseViewHolder holder, LastRankingsEntity.Rankings rank) {
        holder.getAdapterPosition();
        if (!TextUtils.isEmpty(rank.avatar))
            ImageUtil.loadRoundImg((ImageView) holder.getView(R.id.ko), rank.avatar);
        else
            ImageUtil.loadRoundImg((ImageView) holder.getView(R.id.ko), R.drawable.vz);
        holder.setText(R.id.a7q, rank.nick);
        // The score text comes from a string resource used as a format, with count as its
        // argument.
        holder.setText(R.id.a3y, App.mContext.getString(R.string.dc, rank.count));
    }
}
