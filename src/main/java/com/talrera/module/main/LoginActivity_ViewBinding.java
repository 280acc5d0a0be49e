/*
 * Connects LoginActivity to its layout. The constructor finds each required view by id, casts it
 * into the matching activity field, and attaches listeners that forward to onViewClicked or
 * afterTextChanged. The views that carry listeners, and the text watcher, are also kept here so
 * unbind can detach them and null each bound field. Construction comes first, and unbind may run
 * only once.
 */
package com.talrera.module.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View etLoginView;

  private TextWatcher etLoginTextWatcher;

  private View tvSendView;

  private View tvPhoneLoginView;

  private View ivLoginView;

  private View bnHuaweiView;

  /**
   * findRequiredView throws IllegalStateException, naming the given field, when an id is missing,
   * and castView throws when the view has the wrong type. The layout must therefore contain every
   * id used here.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hl, "field 'etLogin' and method 'afterTextChanged'");
    target.etLogin = Utils.castView(view, R.id.hl, "field 'etLogin'", EditText.class);
    etLoginView = view;
    // Only onTextChanged forwards, so the activity's afterTextChanged runs on each edit. castParam
    // requires the CharSequence to be an Editable, which an EditText supplies.
    etLoginTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etLoginTextWatcher);
    view = Utils.findRequiredView(source, R.id.a9p, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.a9p, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener drops rapid repeated clicks. Every bound view then calls the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.qn, "field 'llLogin'", LinearLayout.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.aak, "field 'tvContact'", TextView.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.uz, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.vm, "field 'rg'", RadioGroup.class);
    target.llIdLogin = Utils.findRequiredViewAsType(source, R.id.qh, "field 'llIdLogin'", LinearLayout.class);
    target.vTop = Utils.findRequiredView(source, R.id.ac2, "field 'vTop'");
    target.vBottom = Utils.findRequiredView(source, R.id.abh, "field 'vBottom'");
    view = Utils.findRequiredView(source, R.id.a8h, "field 'tvPhoneLogin' and method 'onViewClicked'");
    target.tvPhoneLogin = Utils.castView(view, R.id.a8h, "field 'tvPhoneLogin'", TextView.class);
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.n2, "field 'ivLogin' and method 'onViewClicked'");
    target.ivLogin = Utils.castView(view, R.id.n2, "field 'ivLogin'", ImageView.class);
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c8, "field 'bnHuawei' and method 'onViewClicked'");
    target.bnHuawei = view;
    bnHuaweiView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLogin = null;
    target.tvSend = null;
    target.llLogin = null;
    target.tvContact = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.llIdLogin = null;
    target.vTop = null;
    target.vBottom = null;
    target.tvPhoneLogin = null;
    target.ivLogin = null;
    target.bnHuawei = null;

    ((TextView) etLoginView).removeTextChangedListener(etLoginTextWatcher);
    etLoginTextWatcher = null;
    etLoginView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    bnHuaweiView.setOnClickListener(null);
    bnHuaweiView = null;
  }
}
