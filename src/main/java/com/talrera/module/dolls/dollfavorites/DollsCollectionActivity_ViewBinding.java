/*
 * Binds the collection screen's views to the fields of a DollsCollectionActivity, wires up its two
 * click targets, and clears all of it again on unbind. The constructor looks up each view by id
 * inside the given source view with ButterKnife's Utils. That lookup throws if a required view is
 * missing or has the wrong type, so the layout must contain every one of them. The manage and
 * cancel-collect views are also kept in fields so that unbind can detach their listeners. unbind
 * may run only once, after the constructor.
 */
package com.talrera.module.dolls.dollfavorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.AutoToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DollsCollectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private DollsCollectionActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View viewCancelCollect;

  private View viewFavoritesManage;

  @UiThread
  public DollsCollectionActivity_ViewBinding(final DollsCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.a2k, "field 'titlebar'", AutoToolbar.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.ku, "field 'iv_back'", ImageView.class);
    target.rvFavorites = Utils.findRequiredViewAsType(source, R.id.yj, "field 'rvFavorites'", RecyclerView.class);
    // Looked up as a plain View first, so that the same reference can be cast into the field and
    // can also take the click listener.
    view = Utils.findRequiredView(source, R.id.a62, "field 'tvFavoritesManage' and method 'onViewClicked'");
    target.tvFavoritesManage = Utils.castView(view, R.id.a62, "field 'tvFavoritesManage'", TextView.class);
    viewFavoritesManage = view;
    // Both click targets call the same onViewClicked with the clicked view, so that method must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a3t, "field 'tvCancelCollect' and method 'onViewClicked'");
    target.tvCancelCollect = Utils.castView(view, R.id.a3t, "field 'tvCancelCollect'", TextView.class);
    viewCancelCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipe = Utils.findRequiredViewAsType(source, R.id.a1_, "field 'swipe'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.lz, "field 'ivEmpty'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.a4f, "field 'tvContent'", TextView.class);
    target.bnJump = Utils.findRequiredViewAsType(source, R.id.cb, "field 'bnJump'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.nx, "field 'ivRecommend'", ImageView.class);
    target.rvRecommendDolls = Utils.findRequiredViewAsType(source, R.id.yq, "field 'rvRecommendDolls'", RecyclerView.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.abn, "field 'vEmpty'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollsCollectionActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the activity can no longer be reached through this binding.
    this.target = null;

    target.titlebar = null;
    target.iv_back = null;
    target.rvFavorites = null;
    target.tvFavoritesManage = null;
    target.tvCancelCollect = null;
    target.swipe = null;
    target.ivEmpty = null;
    target.tvContent = null;
    target.bnJump = null;
    target.ivRecommend = null;
    target.rvRecommendDolls = null;
    target.vEmpty = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer hold it.
    viewFavoritesManage.setOnClickListener(null);
    viewFavoritesManage = null;
    viewCancelCollect.setOnClickListener(null);
    viewCancelCollect = null;
  }
}
