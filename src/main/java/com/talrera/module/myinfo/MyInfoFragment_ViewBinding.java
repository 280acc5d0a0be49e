/*
 * Connects a MyInfoFragment to the views inside its root layout and later lets them go. The
 * constructor finds each required view by resource id, casts it to the field's type and stores it
 * in the fragment. For each clickable view it keeps its own reference and installs a
 * DebouncingOnClickListener that forwards to the fragment's single onViewClicked. unbind must come
 * after the constructor and runs once: it nulls the fragment's view fields, detaches the listeners
 * it installed and drops its own references, and a second call throws IllegalStateException. Both
 * methods write the fragment's fields, so they run on the UI thread.
 */
package com.talrera.module.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.leyi.humeng.R;
import com.talrera.view.pager.LoopViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, set in the constructor and cleared by unbind, which treats null here
   * as a sign that it has already run.
   */
  private MyInfoFragment target;

  /**
   * Each view* field holds a view that was given a click listener, so unbind can remove that
   * listener later; the fragment's own fields are nulled separately.
   */
  private View viewBnDoll;

  private View viewBnOrder;

  private View viewBnCollect;

  private View viewBnActivity;

  private View viewBnCoin;

  private View viewBnCoupon;

  private View viewBnVip;

  private View viewBnMonthCard;

  private View viewBnTask;

  /**
   * The eight viewId* fields have no matching fragment field, because those views only forward
   * clicks, so these references are the only handle unbind has on them.
   */
  private View viewIdAbs;

  private View viewIdCc;

  private View viewIdBr;

  private View viewIdBs;

  private View viewIdCr;

  private View viewIdCj;

  private View viewIdCa;

  private View viewIdCs;

  /**
   * Lookups run in a fixed order, and a missing id or a wrong type throws right away with the
   * quoted text naming the field or method. Fields assigned before the failure stay set, so the
   * fragment is left partly bound.
   */
  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: each is found once as a plain View, cast for the fragment
    // field, then given its listener, so the field and the click source are the same instance.
    View view;
    target.ivAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ko, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a7n, "field 'tvName'", TextView.class);
    target.tvId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a6m, "field 'tvId'", TextView.class);
    target.bnMe = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cf, "field 'bnMe'", ImageView.class);
    // The description names both the field and the method because this one view serves as both, so
    // a failed lookup reports every binding that needed it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.c3, "field 'bnDoll' and method 'onViewClicked'");
    target.bnDoll = butterknife.internal.Utils.castView(view, R.id.c3, "field 'bnDoll'", TextView.class);
    viewBnDoll = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a fast double tap reaches onViewClicked once. Every handler calls the same
    // method, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ci, "field 'bnOrder' and method 'onViewClicked'");
    target.bnOrder = butterknife.internal.Utils.castView(view, R.id.ci, "field 'bnOrder'", TextView.class);
    viewBnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.by, "field 'bnCollect' and method 'onViewClicked'");
    target.bnCollect = butterknife.internal.Utils.castView(view, R.id.by, "field 'bnCollect'", TextView.class);
    viewBnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bq, "field 'bnActivity' and method 'onViewClicked'");
    target.bnActivity = butterknife.internal.Utils.castView(view, R.id.bq, "field 'bnActivity'", LinearLayout.class);
    viewBnActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the fragment to use, with no listener; frame and dot views like this one are never
    // shown, hidden or changed by this class.
    target.frame1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.il, "field 'frame1'", LinearLayout.class);
    target.tvCoinCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a49, "field 'tvCoinCount'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bx, "field 'bnCoin' and method 'onViewClicked'");
    target.bnCoin = butterknife.internal.Utils.castView(view, R.id.bx, "field 'bnCoin'", LinearLayout.class);
    viewBnCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a4v, "field 'tvCouponCount'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.c1, "field 'bnCoupon' and method 'onViewClicked'");
    target.bnCoupon = butterknife.internal.Utils.castView(view, R.id.c1, "field 'bnCoupon'", LinearLayout.class);
    viewBnCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aa_, "field 'tvVipValue'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cv, "field 'bnVip' and method 'onViewClicked'");
    target.bnVip = butterknife.internal.Utils.castView(view, R.id.cv, "field 'bnVip'", LinearLayout.class);
    viewBnVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frame2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.im, "field 'frame2'", LinearLayout.class);
    target.tvKefuDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a71, "field 'tvKefuDot'", TextView.class);
    target.kefuFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.oz, "field 'kefuFrame'", LinearLayout.class);
    target.tvMonthCardValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a7h, "field 'tvMonthCardValue'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cg, "field 'bnMonthCard' and method 'onViewClicked'");
    target.bnMonthCard = butterknife.internal.Utils.castView(view, R.id.cg, "field 'bnMonthCard'", LinearLayout.class);
    viewBnMonthCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTaskValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_f, "field 'tvTaskValue'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ct, "field 'bnTask' and method 'onViewClicked'");
    target.bnTask = butterknife.internal.Utils.castView(view, R.id.ct, "field 'bnTask'", LinearLayout.class);
    viewBnTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettingsDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a9s, "field 'tvSettingsDot'", TextView.class);
    target.tvMonthCardValueLingqu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a7i, "field 'tvMonthCardValueLingqu'", TextView.class);
    target.vpAds = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.acz, "field 'vpAds'", LoopViewPager.class);
    target.tvPointCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a8l, "field 'tvPointCount'", TextView.class);
    target.ivSign = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ob, "field 'ivSign'", ImageView.class);
    // From here on the ids are bound for clicks alone, with no cast, since no fragment field
    // receives them.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.abs, "method 'onViewClicked'");
    viewIdAbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cc, "method 'onViewClicked'");
    viewIdCc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.br, "method 'onViewClicked'");
    viewIdBr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bs, "method 'onViewClicked'");
    viewIdBs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cr, "method 'onViewClicked'");
    viewIdCr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cj, "method 'onViewClicked'");
    viewIdCj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ca, "method 'onViewClicked'");
    viewIdCa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.cs, "method 'onViewClicked'");
    viewIdCs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing this.target first makes any later unbind fail at the null
    // check, even if a step below throws.
    MyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released while the fragment object
    // outlives its views; fragment code that reads these after unbind gets null.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.bnMe = null;
    target.bnDoll = null;
    target.bnOrder = null;
    target.bnCollect = null;
    target.bnActivity = null;
    target.frame1 = null;
    target.tvCoinCount = null;
    target.bnCoin = null;
    target.tvCouponCount = null;
    target.bnCoupon = null;
    target.tvVipValue = null;
    target.bnVip = null;
    target.frame2 = null;
    target.tvKefuDot = null;
    target.kefuFrame = null;
    target.tvMonthCardValue = null;
    target.bnMonthCard = null;
    target.tvTaskValue = null;
    target.bnTask = null;
    target.tvSettingsDot = null;
    target.tvMonthCardValueLingqu = null;
    target.vpAds = null;
    target.tvPointCount = null;
    target.ivSign = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the views. Every view* field set in the constructor is cleared here, so a new
    // clickable binding needs matching lines in both places.
    viewBnDoll.setOnClickListener(null);
    viewBnDoll = null;
    viewBnOrder.setOnClickListener(null);
    viewBnOrder = null;
    viewBnCollect.setOnClickListener(null);
    viewBnCollect = null;
    viewBnActivity.setOnClickListener(null);
    viewBnActivity = null;
    viewBnCoin.setOnClickListener(null);
    viewBnCoin = null;
    viewBnCoupon.setOnClickListener(null);
    viewBnCoupon = null;
    viewBnVip.setOnClickListener(null);
    viewBnVip = null;
    viewBnMonthCard.setOnClickListener(null);
    viewBnMonthCard = null;
    viewBnTask.setOnClickListener(null);
    viewBnTask = null;
    viewIdAbs.setOnClickListener(null);
    viewIdAbs = null;
    viewIdCc.setOnClickListener(null);
    viewIdCc = null;
    viewIdBr.setOnClickListener(null);
    viewIdBr = null;
    viewIdBs.setOnClickListener(null);
    viewIdBs = null;
    viewIdCr.setOnClickListener(null);
    viewIdCr = null;
    viewIdCj.setOnClickListener(null);
    viewIdCj = null;
    viewIdCa.setOnClickListener(null);
    viewIdCa = null;
    viewIdCs.setOnClickListener(null);
    viewIdCs = null;
  }
}
