/*
 * Connects the leaderboard fragment's annotated fields to views in its inflated layout. The
 * constructor looks up the list, the two own-rank texts and the own-rank card, and unbind clears
 * them again. Unbind may run only once per binding.
 */
package com.talrera.module.dolls.dollsrankinglist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class DollsRankingListFragment_ViewBinding implements Unbinder {
  private DollsRankingListFragment target;

  @UiThread
  public DollsRankingListFragment_ViewBinding(DollsRankingListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error message.
    target.rvRankingList = Utils.findRequiredViewAsType(source, R.id.yn, "field 'rvRankingList'", RecyclerView.class);
    target.my_catch_count = Utils.findRequiredViewAsType(source, R.id.sm, "field 'my_catch_count'", TextView.class);
    target.my_rank = Utils.findRequiredViewAsType(source, R.id.sn, "field 'my_rank'", TextView.class);
    target.cv_my = Utils.findRequiredView(source, R.id.g3, "field 'cv_my'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsRankingListFragment target = this.target;
    // A second unbind fails fast, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRankingList = null;
    target.my_catch_count = null;
    target.my_rank = null;
    target.cv_my = null;
  }
}
