/*
 * Wires LegalRListActivity's annotated views and its back click from a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Every
 * lookup is required, so a layout missing one of these ids fails at bind time instead of leaving a
 * null field. The back arrow's click goes through a debouncing listener to onBackClicked, and the
 * view is kept in a field so unbind can remove that listener.
 */
package com.wellebex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

public class LegalRListActivity_ViewBinding implements Unbinder {
  private LegalRListActivity target;

  private View view2131493188;

  @UiThread
  public LegalRListActivity_ViewBinding(LegalRListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalRListActivity_ViewBinding(final LegalRListActivity target, View source) {
    this.target = target;

    View view;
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
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.legal_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.noDataHintTv = Utils.findRequiredViewAsType(source, R.id.no_data_hint, "field 'noDataHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalRListActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftBackIV = null;
    target.mProgressbar = null;
    target.noDataHintTv = null;

    view2131493188.setOnClickListener(null);
    view2131493188 = null;
  }
}
