/*
 * Connects a MainFragment to the views under a root view. The constructor looks up each view by id
 * and stores it in a field of the fragment. It also gives four clickable views a debounced click
 * listener that calls the fragment's onViewClicked. unbind() reverses this: it clears every field
 * and detaches the four listeners, and it may run only once per binding.
 */
package com.talrera.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.HomeAppbar;
import com.talrera.view.RelativeLayoutDoubleClick;
import com.talrera.view.TimeTextView;
import com.talrera.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private MainFragment target;

  /**
   * Raw reference to the clickable view, kept apart from the fragment field so unbind() can still
   * remove its listener after the fragment fields are cleared.
   */
  private View viewIvInvite;

  private View viewIvQiandao;

  private View viewIvWawa;

  private View viewIvRightwawa;

  /**
   * Must run on the UI thread. Each findRequired or cast call throws if the id is missing from
   * source or the view has another type, so a layout without any of these views fails here rather
   * than later with a null field.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for the four clickable lookups, so each one can be stored as a field, kept for
    // unbind(), and given a listener.
    View view;
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.a5c, "field 'tvDollName'", TextView.class);
    target.icCoin = Utils.findRequiredViewAsType(source, R.id.jk, "field 'icCoin'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.jw, "field 'indicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.acy, "field 'vp'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.at, "field 'appBarLayout'", HomeAppbar.class);
    target.coordinatorLayoutHome = Utils.findRequiredViewAsType(source, R.id.fl, "field 'coordinatorLayoutHome'", CoordinatorLayout.class);
    target.bannerFrame = Utils.findRequiredViewAsType(source, R.id.b_, "field 'bannerFrame'", LinearLayout.class);
    target.leftTimeView = Utils.findRequiredViewAsType(source, R.id.pg, "field 'leftTimeView'", TimeTextView.class);
    target.rightTimeView = Utils.findRequiredViewAsType(source, R.id.w0, "field 'rightTimeView'", TimeTextView.class);
    // For clickable views the lookup and the cast are split: the uncast view is kept in
    // viewIvInvite, and the typed view goes to the fragment.
    view = Utils.findRequiredView(source, R.id.mo, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.mo, "field 'ivInvite'", ImageView.class);
    viewIvInvite = view;
    // The debouncing listener drops further clicks that arrive before the current click has been
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share one handler, so the fragment must tell them apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nl, "field 'ivQiandao' and method 'onViewClicked'");
    target.ivQiandao = Utils.castView(view, R.id.nl, "field 'ivQiandao'", ImageView.class);
    viewIvQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clAct = Utils.findRequiredViewAsType(source, R.id.eo, "field 'clAct'", ConstraintLayout.class);
    target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.fx, "field 'cvAvatar'", CircleImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.a8e, "field 'tvPeopleName'", TextView.class);
    target.rlPeopleInfo = Utils.findRequiredViewAsType(source, R.id.x8, "field 'rlPeopleInfo'", RelativeLayout.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.a5i, "field 'tvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.os, "field 'ivWawa' and method 'onViewClicked'");
    target.ivWawa = Utils.castView(view, R.id.os, "field 'ivWawa'", ImageView.class);
    viewIvWawa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.o5, "field 'ivRightwawa' and method 'onViewClicked'");
    // Unlike the other three clickable views, this one is bound as a RelativeLayout, so the
    // fragment field must have a compatible type.
    target.ivRightwawa = Utils.castView(view, R.id.o5, "field 'ivRightwawa'", RelativeLayout.class);
    viewIvRightwawa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.wv, "field 'rlHead'", RelativeLayoutDoubleClick.class);
    target.tvMyCoin = Utils.findRequiredViewAsType(source, R.id.a7l, "field 'tvMyCoin'", TextView.class);
    target.rvButton = Utils.findRequiredViewAsType(source, R.id.y8, "field 'rvButton'", RecyclerView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.ba, "field 'bannerViewPager'", ViewPager.class);
    target.llGuideGroup = Utils.findRequiredViewAsType(source, R.id.qe, "field 'llGuideGroup'", LinearLayout.class);
    target.upMarqueeView = Utils.findRequiredViewAsType(source, R.id.ab2, "field 'upMarqueeView'", UPMarqueeView.class);
  }

  /**
   * Clears the target first, so a second call finds null and throws. The fields are then nulled so
   * the fragment no longer holds on to the destroyed view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDollName = null;
    target.icCoin = null;
    target.smartRefreshLayout = null;
    target.indicator = null;
    target.vp = null;
    target.appBarLayout = null;
    target.coordinatorLayoutHome = null;
    target.bannerFrame = null;
    target.leftTimeView = null;
    target.rightTimeView = null;
    target.ivInvite = null;
    target.ivQiandao = null;
    target.clAct = null;
    target.cvAvatar = null;
    target.tvPeopleName = null;
    target.rlPeopleInfo = null;
    target.tvDot = null;
    target.ivWawa = null;
    target.ivRightwawa = null;
    target.rlHead = null;
    target.tvMyCoin = null;
    target.rvButton = null;
    target.bannerViewPager = null;
    target.llGuideGroup = null;
    target.upMarqueeView = null;

    // The stored raw views are used here because the fragment fields were already set to null
    // above.
    viewIvInvite.setOnClickListener(null);
    viewIvInvite = null;
    viewIvQiandao.setOnClickListener(null);
    viewIvQiandao = null;
    viewIvWawa.setOnClickListener(null);
    viewIvWawa = null;
    viewIvRightwawa.setOnClickListener(null);
    viewIvRightwawa = null;
  }
}
