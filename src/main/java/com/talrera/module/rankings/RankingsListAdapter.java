/*
 * Quick-adapter for ranking rows that binds each entry's avatar, nick and score; convert delegates
 * to the protected bindItem so a subclass can change the binding.
 */
package com.talrera.module.rankings;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.RankingsEntity;
import com.talrera.module.app.App;
import com.talrera.util.image.ImageUtil;

public class RankingsListAdapter extends BaseQuickAdapter<RankingsEntity.Rankings, BaseViewHolder> {


  protected RankingsListAdapter() {
    super(0);
  }

  private void onItemPositioned(BaseViewHolder helper, int position, RankingsEntity.Rankings item) {
  }

  @Override
  protected void convert(BaseViewHolder helper, RankingsEntity.Rankings item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, RankingsEntity.Rankings item) {
    int position = helper.getLayoutPosition();
    onItemPositioned(helper, helper.getAdapterPosition(), item);
    // Both branches load into the avatar view, so a recycled row never keeps the previous entry's
    // picture; an empty avatar URL falls back to a bundled drawable.
    if (!TextUtils.isEmpty(item.avatar)) {
      ImageUtil.loadRoundImg((ImageView) helper.getView(R.id.ko), item.avatar);
    } else {
      ImageUtil.loadRoundImg((ImageView) helper.getView(R.id.ko), R.drawable.vz);
    }
    helper.setText(R.id.a7q, item.nick);

    // The score text comes from a string resource formatted with the entry's count.
    helper.setText(R.id.a3y, App.mContext.getString(R.string.dc, item.count));
  }
}
