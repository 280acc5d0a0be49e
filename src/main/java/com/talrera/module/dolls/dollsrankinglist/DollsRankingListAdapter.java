/*
 * Fills each row of the doll-catch leaderboard list. BaseQuickAdapter calls convert for every data
 * item, and convert hands the item to bindRanking, which loads a rounded avatar and sets the
 * nickname and a formatted catch count.
 */
package com.talrera.module.dolls.dollsrankinglist;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.DollsRankingListEntity;
import com.talrera.module.app.App;
import com.talrera.util.image.ImageUtil;

import java.util.List;

public class DollsRankingListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindRanking(helper, (DollsRankingListEntity.Ranking) item);
    }

    public DollsRankingListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 绑定排行榜条目
     */
    protected void bindRanking(BaseViewHolder helper, DollsRankingListEntity.Ranking ranking) {

        helper.getLayoutPosition();

        bindItemPosition(helper, helper.getAdapterPosition(), ranking);


        // Both branches load into the same ImageView, so a recycled row always gets a fresh image:
        // the user's avatar URL, or a bundled placeholder when the URL is null or empty.
        if (!TextUtils.isEmpty(ranking.avatar)) {
            ImageUtil.loadRoundImg((ImageView) helper.getView(R.id.ko), ranking.avatar);
        } else {
            ImageUtil.loadRoundImg((ImageView) helper.getView(R.id.ko),
                    R.drawable.vz);
        }

        helper.setText(R.id.a7q, ranking.nick);
        // The count goes into a string resource's format arguments through the application
        // context.
        helper.setText(R.id.a3y, App.mContext.getString(R.string.dc, ranking.count));
    }

    private void bindItemPosition(BaseViewHolder helper, int layoutPosition, DollsRankingListEntity.Ranking item) {
    }
}
