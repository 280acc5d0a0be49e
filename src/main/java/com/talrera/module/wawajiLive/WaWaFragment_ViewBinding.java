/*
 * Connects a WaWaFragment to the views of one inflated layout and later disconnects it. The
 * constructor looks up each id in source, casts the view to the field's declared type and assigns
 * the fragment field. For every clickable view it also keeps the view in a private field and sets
 * a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this in three passes:
 * it clears target, nulls every fragment field, then removes each click listener through the kept
 * references. Build one instance per inflated layout and call unbind once, before the views are
 * dropped; a second call throws.
 */
package com.talrera.module.wawajiLive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.leyi.humeng.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrera.media.IjkVideoView;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CircleClock;
import com.talrera.view.DisplayAdsView;
import com.talrera.view.MyRecycleView;
import com.talrera.view.SemicircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the live room's views and its 21 clicks, all sent to onViewClicked. The direction buttons
 * (mx, oo, o4, l5) also get the fragment as touch listener, set in code.
 */
public class WaWaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private WaWaFragment target;

  /**
   * This and the twenty other view fields hold only the clickable views. unbind nulls the
   * fragment's own fields before it removes listeners, so it needs its own references for that
   * step.
   */
  private View viewLlMusic;

  private View viewTvYue;

  private View viewRlVideo;

  private View viewIvCamera;

  private View viewLlSendMessage;

  private View viewLlRecharge;

  private View viewRlCatchDoll;

  private View viewIvService;

  private View viewRlFinish;

  private View viewIvLeft;

  private View viewIvUp;

  private View viewIvRight;

  private View viewIvBottom;

  private View viewIvGo;

  private View viewRlJiantou;

  private View viewIvGetCoin;

  private View viewIvClose;

  private View viewRlPeopleInfo;

  private View viewBaojiaFrame;

  private View viewLlDetail;

  private View viewSettleClock;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws here, with a
   * message naming the field, rather than failing later on use. Lookups read only source and write
   * only target, so their order has no effect.
   */
  @UiThread
  public WaWaFragment_ViewBinding(final WaWaFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, remember it
    // and attach the listener.
    View view;
    // The description text appears only in the error raised when the id is not found or the cast
    // fails.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bc, "field 'baojiaFrame' and method 'onViewClicked'");
    target.baojiaFrame = butterknife.internal.Utils.castView(view, R.id.bc, "field 'baojiaFrame'", LinearLayout.class);
    // Kept so that unbind can still reach this view after target.baojiaFrame has been set to null.
    viewBaojiaFrame = view;
    // DebouncingOnClickListener drops a click that follows another debounced click, on this or any
    // other debounced view, before the main thread has run its posted reset. A quick double tap
    // therefore fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter, so each view keeps the
        // fragment reachable until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    // Views without a click are fetched and cast in one call and are not kept here, since unbind
    // has nothing to detach from them.
    target.baojiaProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bb, "field 'baojiaProgress'", SemicircleProgressBar.class);
    target.baojiaText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.u9, "field 'baojiaText'", TextView.class);
    // The found view is assigned as a View with no cast, and these fields accept it as such.
    target.clockFrame = butterknife.internal.Utils.findRequiredView(source, R.id.f6, "field 'clockFrame'");
    target.ctrl = butterknife.internal.Utils.findRequiredView(source, R.id.fs, "field 'ctrl'");
    target.cvAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fx, "field 'cvAvatar'", CircleImageView.class);
    target.cv_avatar_1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fy, "field 'cv_avatar_1'", ImageView.class);
    target.cv_avatar_2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fz, "field 'cv_avatar_2'", ImageView.class);
    target.cv_avatar_3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.g0, "field 'cv_avatar_3'", ImageView.class);
    target.dav = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.g5, "field 'dav'", DisplayAdsView.class);
    target.ivAiWo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ki, "field 'ivAiWo'", ImageView.class);
    // One of the direction buttons: the click listener set here and the fragment's touch listener
    // coexist on the view, and unbind removes only the click one.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.l5, "field 'ivBottom' and method 'onViewClicked'");
    target.ivBottom = butterknife.internal.Utils.castView(view, R.id.l5, "field 'ivBottom'", ImageView.class);
    viewIvBottom = view;
    // The click is forwarded unchanged; onViewClicked has to tell ivBottom apart from the other
    // twenty views by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCamera is assigned the found view directly, with no castView, because its field takes a
    // plain View.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.l8, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = view;
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivChat is bound without a listener, unlike llSendMessage below, so a click on it is not
    // forwarded from here.
    target.ivChat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.la, "field 'ivChat'", ImageView.class);
    // Each clickable lookup calls findRequiredView and then castView separately, because the
    // uncast view is also needed for the kept field and the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ld, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = butterknife.internal.Utils.castView(view, R.id.ld, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lr, "field 'ivDetail'", ImageView.class);
    target.ivFinish = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m4, "field 'ivFinish'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.m6, "field 'ivGetCoin' and method 'onViewClicked'");
    target.ivGetCoin = butterknife.internal.Utils.castView(view, R.id.m6, "field 'ivGetCoin'", ImageView.class);
    viewIvGetCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.m8, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = butterknife.internal.Utils.castView(view, R.id.m8, "field 'ivGo'", ImageView.class);
    viewIvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four headwear images are bound with no listener, so clicks on them are not handled here.
    target.ivHeadwear1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mh, "field 'ivHeadwear1'", ImageView.class);
    target.ivHeadwear2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mi, "field 'ivHeadwear2'", ImageView.class);
    target.ivHeadwear3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mj, "field 'ivHeadwear3'", ImageView.class);
    target.ivHeadwearPlayer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mk, "field 'ivHeadwearPlayer'", ImageView.class);
    target.ivJiantou = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mv, "field 'ivJiantou'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.mx, "field 'ivLeft' and method 'onViewClicked'");
    // The cast to ImageView happens before the listener is set, so a class mismatch throws before
    // any listener is attached.
    target.ivLeft = butterknife.internal.Utils.castView(view, R.id.mx, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivReadyGo sits between the left and right buttons only by name order; it gets no listener.
    target.ivReadyGo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ns, "field 'ivReadyGo'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.o4, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = butterknife.internal.Utils.castView(view, R.id.o4, "field 'ivRight'", ImageView.class);
    // viewIvRight refers to the same object as target.ivRight, so nulling the fragment field in
    // unbind still leaves this reference for removing the listener.
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivService is cast to TextView, not ImageView; the cast checks the class the layout actually
    // inflated.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.o9, "field 'ivService' and method 'onViewClicked'");
    target.ivService = butterknife.internal.Utils.castView(view, R.id.o9, "field 'ivService'", TextView.class);
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.oo, "field 'ivUp' and method 'onViewClicked'");
    target.ivUp = butterknife.internal.Utils.castView(view, R.id.oo, "field 'ivUp'", ImageView.class);
    viewIvUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivYunduo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ow, "field 'ivYunduo'", ImageView.class);
    target.iv_first_charge_icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m5, "field 'iv_first_charge_icon'", ImageView.class);
    target.iv_music_icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.n6, "field 'iv_music_icon'", ImageView.class);
    target.llBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pu, "field 'llBottom'", FrameLayout.class);
    target.llBottom1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pv, "field 'llBottom1'", LinearLayout.class);
    target.llPeopleAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.qu, "field 'llPeopleAvatar'", RelativeLayout.class);
    target.llPlayName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.qv, "field 'llPlayName'", LinearLayout.class);
    target.llPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.qw, "field 'llPrice'", LinearLayout.class);
    // llRecharge takes clicks as a whole LinearLayout, so taps on children that do not handle them
    // reach it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.r1, "field 'llRecharge' and method 'onViewClicked'");
    target.llRecharge = butterknife.internal.Utils.castView(view, R.id.r1, "field 'llRecharge'", LinearLayout.class);
    viewLlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llRoomPeople gets no listener, unlike rlPeopleInfo further down.
    target.llRoomPeople = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.r5, "field 'llRoomPeople'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.r8, "field 'llSendMessage' and method 'onViewClicked'");
    target.llSendMessage = butterknife.internal.Utils.castView(view, R.id.r8, "field 'llSendMessage'", LinearLayout.class);
    viewLlSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVipPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rm, "field 'llVipPrice'", LinearLayout.class);
    target.ll_changwan_ka = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.px, "field 'll_changwan_ka'", LinearLayout.class);
    // ll_detail is both a kept clickable view and a fragment field; unbind clears each of them
    // separately.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.q8, "field 'll_detail' and method 'onViewClicked'");
    target.ll_detail = butterknife.internal.Utils.castView(view, R.id.q8, "field 'll_detail'", LinearLayout.class);
    viewLlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.qp, "field 'll_music' and method 'onViewClicked'");
    target.ll_music = butterknife.internal.Utils.castView(view, R.id.qp, "field 'll_music'", LinearLayout.class);
    viewLlMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rivDoll and the other third-party view types are checked by castView against the class the
    // layout inflated.
    target.rivDoll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.w2, "field 'rivDoll'", RoundedImageView.class);
    target.rlBottom2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wh, "field 'rlBottom2'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.wi, "field 'rlCatchDoll' and method 'onViewClicked'");
    target.rlCatchDoll = butterknife.internal.Utils.castView(view, R.id.wi, "field 'rlCatchDoll'", RelativeLayout.class);
    viewRlCatchDoll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCtr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wn, "field 'rlCtr'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.wt, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = butterknife.internal.Utils.castView(view, R.id.wt, "field 'rlFinish'", RelativeLayout.class);
    viewRlFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGetCoin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wu, "field 'rlGetCoin'", RelativeLayout.class);
    // ivJiantou, bound above, gets no listener; only rlJiantou forwards clicks.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.x1, "field 'rlJiantou' and method 'onViewClicked'");
    target.rlJiantou = butterknife.internal.Utils.castView(view, R.id.x1, "field 'rlJiantou'", RelativeLayout.class);
    viewRlJiantou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.x8, "field 'rlPeopleInfo' and method 'onViewClicked'");
    target.rlPeopleInfo = butterknife.internal.Utils.castView(view, R.id.x8, "field 'rlPeopleInfo'", RelativeLayout.class);
    viewRlPeopleInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlRoot and the layouts after it are bound as fields only.
    target.rlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xf, "field 'rlRoot'", RelativeLayout.class);
    target.rlTitleName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xr, "field 'rlTitleName'", AutoToolbar.class);
    target.rlTopLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xt, "field 'rlTopLayout'", ConstraintLayout.class);
    target.rlWawaEnter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xx, "field 'rlWawaEnter'", RelativeLayout.class);
    // rlWawaOpen is typed PercentRelativeLayout, so the layout must use that class or a subclass
    // for the cast to pass.
    target.rlWawaOpen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xy, "field 'rlWawaOpen'", PercentRelativeLayout.class);
    target.rlYunduo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.y1, "field 'rlYunduo'", RelativeLayout.class);
    target.rl_enter_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ws, "field 'rl_enter_layout'", RelativeLayout.class);
    target.rl_loading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.x3, "field 'rl_loading'", RelativeLayout.class);
    target.rl_play_people = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.x_, "field 'rl_play_people'", RelativeLayout.class);
    target.rl_room_in = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xe, "field 'rl_room_in'", RelativeLayout.class);
    // rl_video takes clicks, while the IjkVideoView fields below are bound without listeners.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.xv, "field 'rl_video' and method 'onViewClicked'");
    target.rl_video = butterknife.internal.Utils.castView(view, R.id.xv, "field 'rl_video'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvChat is a MyRecycleView; the cast accepts it only if the layout inflates that class or a
    // subclass.
    target.rvChat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.yc, "field 'rvChat'", MyRecycleView.class);
    // settleClock, a CircleClock, is both a click target and a field, so the fragment can update
    // it and also react to taps on it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.zr, "field 'settleClock' and method 'onViewClicked'");
    target.settleClock = butterknife.internal.Utils.castView(view, R.id.zr, "field 'settleClock'", CircleClock.class);
    viewSettleClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // settleIv and settleTv get no listener, so settleClock is the only settle view that forwards
    // clicks.
    target.settleIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zs, "field 'settleIv'", ImageView.class);
    target.settleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zt, "field 'settleTv'", TextView.class);
    // The text views from here down, except tvYue, are bound for display only, with no listener.
    target.tvAnimation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a37, "field 'tvAnimation'", TextView.class);
    target.tvBeginText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a3j, "field 'tvBeginText'", TextView.class);
    target.tvBuyLebi = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a3r, "field 'tvBuyLebi'", ImageView.class);
    target.tvCatchCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a3y, "field 'tvCatchCount'", TextView.class);
    target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a4n, "field 'tvCount'", TextView.class);
    target.tvMusicText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a7k, "field 'tvMusicText'", TextView.class);
    target.tvPeopleName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a8e, "field 'tvPeopleName'", TextView.class);
    target.tvPeopleStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a8f, "field 'tvPeopleStatus'", TextView.class);
    target.tvRoomNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a97, "field 'tvRoomNum'", TextView.class);
    target.tvThisPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a_j, "field 'tvThisPay'", TextView.class);
    target.tvVipPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aa8, "field 'tvVipPrice'", TextView.class);
    target.tvWawaOpen = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aaf, "field 'tvWawaOpen'", TextView.class);
    // tvYue is the last clickable view bound; the constructor sets 21 listeners in all, each
    // calling the same onViewClicked.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.aal, "field 'tvYue' and method 'onViewClicked'");
    target.tvYue = butterknife.internal.Utils.castView(view, R.id.aal, "field 'tvYue'", TextView.class);
    viewTvYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_cw_count = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.a51, "field 'tv_cw_count'", TextView.class);
    // Three separate IjkVideoView fields are bound from three ids; none of them gets a listener.
    target.video = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ac7, "field 'video'", IjkVideoView.class);
    target.video1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ac8, "field 'video1'", IjkVideoView.class);
    target.videoPlaying = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.acb, "field 'videoPlaying'", IjkVideoView.class);
    // These spacer views are bound as plain View with no cast.
    target.viewAvatarSpace = butterknife.internal.Utils.findRequiredView(source, R.id.acl, "field 'viewAvatarSpace'");
    target.viewSpace1 = butterknife.internal.Utils.findRequiredView(source, R.id.act, "field 'viewSpace1'");
    target.viewSpace2 = butterknife.internal.Utils.findRequiredView(source, R.id.acu, "field 'viewSpace2'");
    target.viewSpace3 = butterknife.internal.Utils.findRequiredView(source, R.id.acv, "field 'viewSpace3'");
    target.wawa_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ad2, "field 'wawa_name'", TextView.class);
    // wifi_content is kept as a plain View, while wifi_desc and wifi_icon are typed as TextView
    // and ImageView.
    target.wifi_content = butterknife.internal.Utils.findRequiredView(source, R.id.ad4, "field 'wifi_content'");
    target.wifi_desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ad5, "field 'wifi_desc'", TextView.class);
    // After this last lookup none of the bound fields is left null, since every lookup is
    // required.
    target.wifi_icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ad6, "field 'wifi_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because this.target is cleared right after the check.
    WaWaFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which marks the binding as used while the local copy is still
    // needed below.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old views, so the view tree can be
    // collected while the fragment object lives on. Fragment code that null-checks these fields
    // can then tell that the views are gone.
    target.baojiaFrame = null;
    target.baojiaProgress = null;
    target.baojiaText = null;
    target.clockFrame = null;
    target.ctrl = null;
    target.cvAvatar = null;
    target.cv_avatar_1 = null;
    target.cv_avatar_2 = null;
    target.cv_avatar_3 = null;
    target.dav = null;
    target.ivAiWo = null;
    target.ivBottom = null;
    target.ivCamera = null;
    target.ivChat = null;
    target.ivClose = null;
    target.ivDetail = null;
    target.ivFinish = null;
    target.ivGetCoin = null;
    target.ivGo = null;
    target.ivHeadwear1 = null;
    target.ivHeadwear2 = null;
    target.ivHeadwear3 = null;
    target.ivHeadwearPlayer = null;
    target.ivJiantou = null;
    target.ivLeft = null;
    target.ivReadyGo = null;
    target.ivRight = null;
    target.ivService = null;
    target.ivUp = null;
    target.ivYunduo = null;
    target.iv_first_charge_icon = null;
    target.iv_music_icon = null;
    target.llBottom = null;
    target.llBottom1 = null;
    target.llPeopleAvatar = null;
    target.llPlayName = null;
    target.llPrice = null;
    target.llRecharge = null;
    target.llRoomPeople = null;
    target.llSendMessage = null;
    target.llVipPrice = null;
    target.ll_changwan_ka = null;
    target.ll_detail = null;
    target.ll_music = null;
    target.rivDoll = null;
    target.rlBottom2 = null;
    target.rlCatchDoll = null;
    target.rlCtr = null;
    target.rlFinish = null;
    target.rlGetCoin = null;
    target.rlJiantou = null;
    target.rlPeopleInfo = null;
    target.rlRoot = null;
    target.rlTitleName = null;
    target.rlTopLayout = null;
    target.rlWawaEnter = null;
    target.rlWawaOpen = null;
    target.rlYunduo = null;
    target.rl_enter_layout = null;
    target.rl_loading = null;
    target.rl_play_people = null;
    target.rl_room_in = null;
    target.rl_video = null;
    target.rvChat = null;
    target.settleClock = null;
    target.settleIv = null;
    target.settleTv = null;
    target.tvAnimation = null;
    target.tvBeginText = null;
    target.tvBuyLebi = null;
    target.tvCatchCount = null;
    target.tvCount = null;
    target.tvMusicText = null;
    target.tvPeopleName = null;
    target.tvPeopleStatus = null;
    target.tvRoomNum = null;
    target.tvThisPay = null;
    target.tvVipPrice = null;
    target.tvWawaOpen = null;
    target.tvYue = null;
    target.tv_cw_count = null;
    target.video = null;
    target.video1 = null;
    target.videoPlaying = null;
    target.viewAvatarSpace = null;
    target.viewSpace1 = null;
    target.viewSpace2 = null;
    target.viewSpace3 = null;
    target.wawa_name = null;
    target.wifi_content = null;
    target.wifi_desc = null;
    target.wifi_icon = null;

    // Removing each click listener breaks the view-to-fragment reference held through the
    // listener's captured target; the kept view is then dropped too. The order of these pairs does
    // not matter.
    viewLlMusic.setOnClickListener(null);
    viewLlMusic = null;
    // Each pair detaches the listener first and then drops the kept reference; nulling first would
    // lose the only handle left on the view.
    viewTvYue.setOnClickListener(null);
    viewTvYue = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewLlSendMessage.setOnClickListener(null);
    viewLlSendMessage = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewRlCatchDoll.setOnClickListener(null);
    viewRlCatchDoll = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
    // Only click listeners are removed here; a touch listener the fragment placed on a direction
    // button stays on the view.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvUp.setOnClickListener(null);
    viewIvUp = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBottom.setOnClickListener(null);
    viewIvBottom = null;
    viewIvGo.setOnClickListener(null);
    viewIvGo = null;
    viewRlJiantou.setOnClickListener(null);
    viewRlJiantou = null;
    viewIvGetCoin.setOnClickListener(null);
    viewIvGetCoin = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRlPeopleInfo.setOnClickListener(null);
    viewRlPeopleInfo = null;
    // baojiaFrame, bound first in the constructor, is released near the end; each pair only
    // touches its own view.
    viewBaojiaFrame.setOnClickListener(null);
    viewBaojiaFrame = null;
    viewLlDetail.setOnClickListener(null);
    viewLlDetail = null;
    // After this last pair no field of this object refers to a view or to the fragment.
    viewSettleClock.setOnClickListener(null);
    viewSettleClock = null;
  }
}
