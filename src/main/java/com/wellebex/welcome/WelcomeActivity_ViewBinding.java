/*
 * Looks up WelcomeActivity's advertising image, skip layout and countdown text in a view tree,
 * stores them in the activity's fields, and sends clicks on the image and the skip layout to the
 * activity's onViewClicked. The constructor does all the binding at once. unbind undoes it,
 * leaving the activity's fields null, and may run only once.
 */
package com.wellebex.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cfbond.cfw.R;

/**
 * Binds WelcomeActivity's ad image, skip layout and countdown text, and routes the ad and skip
 * clicks to onViewClicked.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WelcomeActivity target;

  /**
   * Kept only so unbind can take the click listener off the same view.
   */
  private View viewIvAdvertising;

  private View viewLayoutSkip;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Binds against the whole window, so all three ids must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onViewClicked'");
    target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    viewIvAdvertising = view;
    // The debouncing listener drops a click that follows one it has just passed on, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip' and method 'onViewClicked'");
    target.layoutSkip = Utils.castView(view, R.id.layout_skip, "field 'layoutSkip'", LinearLayout.class);
    viewLayoutSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSecond gets no listener, so unbind only has to null it.
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvertising = null;
    target.layoutSkip = null;
    target.tvSecond = null;

    viewIvAdvertising.setOnClickListener(null);
    viewIvAdvertising = null;
    viewLayoutSkip.setOnClickListener(null);
    viewLayoutSkip = null;
  }
}
