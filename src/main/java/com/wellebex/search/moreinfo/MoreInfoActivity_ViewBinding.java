/*
 * Connects MoreInfoActivity to its layout under ButterKnife's Unbinder contract. The constructor
 * looks up views from a root view and stores them in the activity's fields. unbind must later undo
 * this exactly once.
 */
package com.wellebex.search.moreinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cfbond.cfw.R;

/**
 * Binds MoreInfoActivity's title and back image, and routes the back click to onBackClicked.
 */
public class MoreInfoActivity_ViewBinding implements Unbinder {
  private MoreInfoActivity target;

  private View viewIvTitleLeftOpt;

  @UiThread
  public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreInfoActivity_ViewBinding(final MoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIv' and method 'onBackClicked'");
    target.leftBackIv = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIv'", ImageView.class);
    // Kept so that unbind can detach the click listener after the activity's field has been
    // cleared.
    viewIvTitleLeftOpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.leftBackIv = null;

    viewIvTitleLeftOpt.setOnClickListener(null);
    viewIvTitleLeftOpt = null;
  }
}
