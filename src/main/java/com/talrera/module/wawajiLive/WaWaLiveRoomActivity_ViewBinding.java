/*
 * Connects WaWaLiveRoomActivity's view fields and handlers to a root view. The constructor finds
 * each view by ID, casts it and stores it on the target. It attaches a text watcher to the chat
 * input and debounced click listeners to three views. The views that receive listeners are also
 * kept in private fields, so unbind can detach the same listeners after it has nulled the target's
 * fields. unbind works once; a second call throws IllegalStateException.
 */
package com.talrera.module.wawajiLive;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.util.verticalviewpager.MyBidirectionalViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WaWaLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private WaWaLiveRoomActivity target;

  /**
   * The chat view and its watcher are kept together so that unbind removes the exact watcher
   * instance that was added.
   */
  private View viewEtChat;

  private TextWatcher etChatTextWatcher;

  private View viewTvSend;

  private View viewIvHotWord;

  private View viewRlShangou;

  @UiThread
  public WaWaLiveRoomActivity_ViewBinding(final WaWaLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view is of another
    // type; the quoted text names the field in that error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.q1, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.he, "field 'etChat' and method 'afterTextChanged'");
    target.etChat = Utils.castView(view, R.id.he, "field 'etChat'", EditText.class);
    viewEtChat = view;
    // Although the target method is named afterTextChanged, it is invoked from onTextChanged on
    // every change, with the CharSequence cast to Editable; the watcher's own afterTextChanged
    // does nothing.
    etChatTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etChatTextWatcher);
    view = Utils.findRequiredView(source, R.id.a9p, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.a9p, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // DebouncingOnClickListener drops clicks that arrive before the current click has been
    // handled, so fast double taps on send reach the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChatBottom = Utils.findRequiredViewAsType(source, R.id.pz, "field 'llChatBottom'", LinearLayout.class);
    target.obScrollView = Utils.findRequiredViewAsType(source, R.id.t1, "field 'obScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ml, "field 'ivHotWord' and method 'onViewClicked'");
    target.ivHotWord = Utils.castView(view, R.id.ml, "field 'ivHotWord'", ImageView.class);
    viewIvHotWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // tvSend, ivHotWord and rl_shangou all call the same onViewClicked, which must tell them
        // apart from the view passed in.
        target.onViewClicked(v);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.a1l, "field 'tagLayout'", TagFlowLayout.class);
    target.scHotWord = Utils.findRequiredViewAsType(source, R.id.z4, "field 'scHotWord'", ScrollView.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.py, "field 'llChat'", LinearLayout.class);
    target.llHotWord = Utils.findRequiredViewAsType(source, R.id.qg, "field 'llHotWord'", LinearLayout.class);
    target.mBidirectionalViewPager = Utils.findRequiredViewAsType(source, R.id.acw, "field 'mBidirectionalViewPager'", MyBidirectionalViewPager.class);
    view = Utils.findRequiredView(source, R.id.xm, "field 'rl_shangou' and method 'onViewClicked'");
    target.rl_shangou = Utils.castView(view, R.id.xm, "field 'rl_shangou'", RelativeLayout.class);
    viewRlShangou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_shangou_count_down = Utils.findRequiredViewAsType(source, R.id.a9u, "field 'tv_shangou_count_down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaWaLiveRoomActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields on an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // if a later step throws.
    this.target = null;

    target.llContainer = null;
    target.etChat = null;
    target.tvSend = null;
    target.llChatBottom = null;
    target.obScrollView = null;
    target.ivHotWord = null;
    target.tagLayout = null;
    target.scHotWord = null;
    target.llChat = null;
    target.llHotWord = null;
    target.mBidirectionalViewPager = null;
    target.rl_shangou = null;
    target.tv_shangou_count_down = null;

    ((TextView) viewEtChat).removeTextChangedListener(etChatTextWatcher);
    etChatTextWatcher = null;
    viewEtChat = null;
    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewIvHotWord.setOnClickListener(null);
    viewIvHotWord = null;
    viewRlShangou.setOnClickListener(null);
    viewRlShangou = null;
  }
}
