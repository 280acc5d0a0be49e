/*
 * List adapter for DollsCollectionEntity items, built on BaseQuickAdapter. Its constructor is
 * protected, so only this package or subclasses can create one.
 */
package com.talrera.module.dolls.dollfavorites;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrera.bean.DollsCollectionEntity;

public class FavoritesAdapter extends BaseQuickAdapter<DollsCollectionEntity, BaseViewHolder> {

  protected FavoritesAdapter() {
    super(0);
  }

  @Override
  protected void convert(BaseViewHolder helper, DollsCollectionEntity item) {

  }
}
