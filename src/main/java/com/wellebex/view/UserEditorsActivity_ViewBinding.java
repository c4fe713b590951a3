/*
 * Binds UserEditorsActivity's title, back arrow, avatar image, nickname and email fields, and save
 * label to its fields. It forwards debounced taps on the back arrow, save label, avatar row and
 * logout button to onBackClicked, onSaveEidersClicked, onViewClicked and onLogoutClicked. Each
 * clicked view is kept so unbind can detach its listener. Unbind also nulls the bound fields and
 * throws when run twice.
 */
package com.wellebex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;
import com.wellebex.widget.HsImageView.CircleImageView;

public class UserEditorsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check at the start of unbind relies on that.
   */
  private UserEditorsActivity target;

  private View view2131493188;

  private View view2131493641;

  private View view2131493125;

  private View view2131493269;

  @UiThread
  public UserEditorsActivity_ViewBinding(UserEditorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditorsActivity_ViewBinding(final UserEditorsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, naming the field or method in
    // its message.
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
    // The avatar is cast to CircleImageView, so the view under user_editor_image must be of that
    // class.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_editor_image, "field 'userImage'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", EditText.class);
    target.mailBox = Utils.findRequiredViewAsType(source, R.id.mailbox, "field 'mailBox'", EditText.class);
    // The save label is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_title_right_opt, "field 'mSaveTv' and method 'onSaveEidersClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_title_right_opt, "field 'mSaveTv'", TextView.class);
    view2131493641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveEidersClicked();
      }
    });
    // The avatar row and the logout button have no fields; their views are kept only so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.head_portrait_layout, "method 'onViewClicked'");
    view2131493125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutbtn, "method 'onLogoutClicked'");
    view2131493269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditorsActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftBackIV = null;
    target.userImage = null;
    target.nickName = null;
    target.mailBox = null;
    target.mSaveTv = null;

    // Removing the listeners drops the anonymous listener classes' references to the activity.
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493641.setOnClickListener(null);
    view2131493641 = null;
    view2131493125.setOnClickListener(null);
    view2131493125 = null;
    view2131493269.setOnClickListener(null);
    view2131493269 = null;
  }
}
