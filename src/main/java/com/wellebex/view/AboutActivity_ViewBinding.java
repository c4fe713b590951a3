/*
 * Created once the activity's views exist, it fails fast through ButterKnife's required-view
 * lookups when an id is missing, and keeps the target and the clicked view so unbind can clear the
 * activity fields and the listener; a second unbind throws.
 */
package com.wellebex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

/**
 * Binds AboutActivity's title and back image, and routes the back click to onBackClicked.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewIvTitleLeftOpt;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view as root lets ids anywhere in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // The description string goes into the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    viewIvTitleLeftOpt = view;
    // DebouncingOnClickListener ignores further clicks until a runnable posted after the first
    // click has run, so a double tap calls onBackClicked once.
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a second unbind throw.
    this.target = null;

    target.titleTV = null;
    target.leftBackIV = null;

    viewIvTitleLeftOpt.setOnClickListener(null);
    viewIvTitleLeftOpt = null;
  }
}
