/*
 * Connects UserDollsFragment's annotated fields to views found under a root view and routes clicks
 * on the record text view to onViewClicked. Each lookup is required and fails if the id is missing
 * or the view has another type. unbind may run once: it clears the target, every bound field and
 * the click listener. The header views that the fragment finds by itself are left untouched.
 */
package com.talrera.module.myinfo.userdolls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDollsFragment_ViewBinding implements Unbinder {
  private UserDollsFragment target;

  private View tvCatchView;

  @UiThread
  public UserDollsFragment_ViewBinding(final UserDollsFragment target, View source) {
    this.target = target;

    View view;
    target.rvRolls = Utils.findRequiredViewAsType(source, R.id.ys, "field 'rvRolls'", RecyclerView.class);
    target.rvRecommendDolls = Utils.findRequiredViewAsType(source, R.id.yq, "field 'rvRecommendDolls'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'titleBar'", NewTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1a, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.abn, "field 'vEmpty'", NestedScrollView.class);
    target.tv_tade_dashen = Utils.findRequiredViewAsType(source, R.id.a_e, "field 'tv_tade_dashen'", TextView.class);
    target.tv_tade_bole = Utils.findRequiredViewAsType(source, R.id.a_d, "field 'tv_tade_bole'", TextView.class);
    // One view serves as both the tvCatch field and the click source; the description names both
    // for lookup error messages.
    view = Utils.findRequiredView(source, R.id.a3x, "field 'tvCatch' and method 'onViewClicked'");
    target.tvCatch = Utils.castView(view, R.id.a3x, "field 'tvCatch'", TextView.class);
    tvCatchView = view;
    // A debouncing listener drops clicks that follow one another too quickly before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDollsFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRolls = null;
    target.rvRecommendDolls = null;
    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.vEmpty = null;
    target.tv_tade_dashen = null;
    target.tv_tade_bole = null;
    target.tvCatch = null;

    // The listener is removed so the view no longer refers to the fragment.
    tvCatchView.setOnClickListener(null);
    tvCatchView = null;
  }
}
