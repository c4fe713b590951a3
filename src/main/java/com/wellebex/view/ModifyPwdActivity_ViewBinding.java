/*
 * Links each bound field of ModifyPwdActivity to its view in the layout. It also sends clicks on
 * the back icon, the send-code label and the confirm button to the activity's matching handlers.
 * The one-argument constructor searches from the window's decor view. unbind clears the fields and
 * the listeners. It works once; a second call throws IllegalStateException.
 */
package com.wellebex.view;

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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Holds the back icon view so unbind can remove its click listener.
   */
  private View view2131493188;

  /**
   * Holds the send-code label view so unbind can remove its click listener.
   */
  private View view2131493140;

  /**
   * Holds the confirm button view so unbind can remove its click listener.
   */
  private View view2131493286;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, or the view is of the wrong type, lookup fails. The description string
    // names the field in the error it raises.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    view2131493188 = view;
    // The debouncing listener ignores quick repeat clicks, so one tap calls onBackClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_password_edit, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_password_edit, "field 'newPwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit, "field 'confirmPwdEt'", EditText.class);
    target.oldPwdLayout = Utils.findRequiredViewAsType(source, R.id.old_password_layout, "field 'oldPwdLayout'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.identifying_code_send, "field 'sendIdCodeTv' and method 'onSendCodeClicked'");
    target.sendIdCodeTv = Utils.castView(view, R.id.identifying_code_send, "field 'sendIdCodeTv'", TextView.class);
    view2131493140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClicked();
      }
    });
    target.forgetPwdTopLayout = Utils.findRequiredViewAsType(source, R.id.forget_pwd_top_layout, "field 'forgetPwdTopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.modify_confirm_btn, "field 'mConfirmBtn' and method 'onModifyPwdClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.modify_confirm_btn, "field 'mConfirmBtn'", Button.class);
    view2131493286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPwdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind finds null and throws instead
    // of clearing twice.
    this.target = null;

    target.titleTV = null;
    target.leftBackIV = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.confirmPwdEt = null;
    target.oldPwdLayout = null;
    target.phoneNumber = null;
    target.editCode = null;
    target.sendIdCodeTv = null;
    target.forgetPwdTopLayout = null;
    target.mConfirmBtn = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // into the activity.
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493140.setOnClickListener(null);
    view2131493140 = null;
    view2131493286.setOnClickListener(null);
    view2131493286 = null;
  }
}
