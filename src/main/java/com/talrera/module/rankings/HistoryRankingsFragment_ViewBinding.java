/*
 * Binds the refresh layout and the ranking list of HistoryRankingsFragment from its inflated view,
 * and nulls both fields on unbind.
 */
package com.talrera.module.rankings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryRankingsFragment_ViewBinding implements Unbinder {
  private HistoryRankingsFragment target;

  @UiThread
  public HistoryRankingsFragment_ViewBinding(HistoryRankingsFragment target, View source) {
    this.target = target;

    // Fails at bind time, with a message naming the field, if an id is absent or belongs to
    // another view type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ji, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.rvRankingList = Utils.findRequiredViewAsType(source, R.id.yx, "field 'rvRankingList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRankingsFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvRankingList = null;
  }
}
