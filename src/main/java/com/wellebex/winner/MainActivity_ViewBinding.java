package com.wellebex.winner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cfbond.cfw.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View leftLoginBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binding against the decor view covers both the title bar and the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.bottomMenuBtns = Utils.findRequiredViewAsType(source, R.id.main_bottom_menu_view, "field 'bottomMenuBtns'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_opt, "field 'leftLoginBtn' and method 'onUserImageClicked'");
    target.leftLoginBtn = Utils.castView(view, R.id.iv_left_opt, "field 'leftLoginBtn'", ImageView.class);
    // Kept so unbind can remove the click listener from this view.
    leftLoginBtnView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserImageClicked();
      }
    });
    target.leftHKFreshBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_hkfresh, "field 'leftHKFreshBtn'", ImageView.class);
    target.rightSearchBtn = Utils.findRequiredViewAsType(source, R.id.iv_right_opt, "field 'rightSearchBtn'", ImageView.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.iv_main_title, "field 'titleImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'titleText'", TextView.class);
    target.unReadTv = Utils.findRequiredViewAsType(source, R.id.unread_text_show, "field 'unReadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. Clearing target stops the binding from holding the activity
    // afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomMenuBtns = null;
    target.leftLoginBtn = null;
    target.leftHKFreshBtn = null;
    target.rightSearchBtn = null;
    target.titleImage = null;
    target.titleText = null;
    target.unReadTv = null;

    leftLoginBtnView.setOnClickListener(null);
    leftLoginBtnView = null;
  }
}
