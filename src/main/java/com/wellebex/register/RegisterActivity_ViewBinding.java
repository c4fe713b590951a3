/*
 * Binds RegisterActivity's view fields and click methods to the views of its layout, and undoes
 * that on unbind. The constructor looks up each view by id, casts it to the field's type and wraps
 * each click method in a debouncing listener. The four clickable views are kept so that unbind can
 * remove their listeners. unbind nulls the activity's view fields, clears those listeners and may
 * run only once.
 */
package com.wellebex.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View leftBackIvView;
  private View sendIdCodeTvView;
  private View mRegisterBtnView;
  private View serverAgrmView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the
    // activity's inflated hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, naming the field
    // in the message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    leftBackIvView = view;
    // A DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // quick double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.phoneNumberEidt = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'phoneNumberEidt'", EditText.class);
    target.identifyingCodeEidt = Utils.findRequiredViewAsType(source, R.id.edit_identifying_code, "field 'identifyingCodeEidt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_identifying_code, "field 'sendIdCodeTv' and method 'onSendSmsCodeClicked'");
    target.sendIdCodeTv = Utils.castView(view, R.id.send_identifying_code, "field 'sendIdCodeTv'", TextView.class);
    sendIdCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSmsCodeClicked();
      }
    });
    target.checkboxBtn = Utils.findRequiredViewAsType(source, R.id.checkbox_btn, "field 'checkboxBtn'", CheckBox.class);
    target.etPwdsEidt = Utils.findRequiredViewAsType(source, R.id.edit_setting_password, "field 'etPwdsEidt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onRegisterClicked'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    mRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    // The agreement text has no field, only a click method, so only the view holding the listener
    // is stored.
    view = Utils.findRequiredView(source, R.id.server_agreement_text, "method 'onServerAgrmClicked'");
    serverAgrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServerAgrmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's null checks on its view fields skip work after unbinding.
    target.titleTV = null;
    target.leftBackIV = null;
    target.phoneNumberEidt = null;
    target.identifyingCodeEidt = null;
    target.sendIdCodeTv = null;
    target.checkboxBtn = null;
    target.etPwdsEidt = null;
    target.mRegisterBtn = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    leftBackIvView.setOnClickListener(null);
    leftBackIvView = null;
    sendIdCodeTvView.setOnClickListener(null);
    sendIdCodeTvView = null;
    mRegisterBtnView.setOnClickListener(null);
    mRegisterBtnView = null;
    serverAgrmView.setOnClickListener(null);
    serverAgrmView = null;
  }
}
