/*
 * Connects LoginActivity's annotated fields and click handlers to the views under a root view. The
 * constructor looks up each required view, casts it, stores it in the activity's fields, and keeps
 * each clickable view so unbind can remove its listener later. Every click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks, before it reaches the activity
 * method. unbind clears the activity's fields and the listeners and may run only once.
 */
package com.wellebex.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each held view is the target of one click handler and is kept only so unbind can detach its
   * listener.
   */
  private View view2131493613;

  private View view2131493188;

  private View view2131492968;

  private View view2131493623;

  private View view2131493607;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every view is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with the quoted description if the id is missing or has the wrong
    // type.
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'passwordLayout'", LinearLayout.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'accountEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'passwordEt'", EditText.class);
    target.phoneLayput = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'phoneLayput'", LinearLayout.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'phoneET'", EditText.class);
    target.codeET = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'codeET'", EditText.class);
    // This view is needed both as a field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'loginTypeTv' and method 'onLoginTypeClick'");
    target.loginTypeTv = Utils.castView(view, R.id.tv_login_type, "field 'loginTypeTv'", TextView.class);
    view2131493613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginTypeClick();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    view2131493188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClickedLogin'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    view2131492968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLogin();
      }
    });
    // Register and forgot-password have click handlers but no field, so they are never cast.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    view2131493623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onForGetPwdClicked'");
    view2131493607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForGetPwdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity holds no view references after unbinding.
    target.passwordLayout = null;
    target.accountEt = null;
    target.passwordEt = null;
    target.phoneLayput = null;
    target.phoneET = null;
    target.codeET = null;
    target.loginTypeTv = null;
    target.titleTV = null;
    target.leftBackIV = null;
    target.mLoginBtn = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    view2131493613.setOnClickListener(null);
    view2131493613 = null;
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131492968.setOnClickListener(null);
    view2131492968 = null;
    view2131493623.setOnClickListener(null);
    view2131493623 = null;
    view2131493607.setOnClickListener(null);
    view2131493607 = null;
  }
}
