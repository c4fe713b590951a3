/*
 * Binds SettingFontActivity's title text, back arrow and the two marker images to its fields. It
 * forwards debounced taps on the back arrow and on the standard and large font rows to
 * onBackClicked, onStandartFontClicked and onLargeFontClicked. Clicked views are kept in fields so
 * unbind can detach their listeners. Unbind also nulls the activity's bound fields and throws if
 * called a second time.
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

public class SettingFontActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and null means this binding has already been released.
   */
  private SettingFontActivity target;

  private View view2131493188;

  private View view2131493508;

  private View view2131493204;

  /**
   * Searches the window's whole decor view, so it must run after the content view has been set.
   */
  @UiThread
  public SettingFontActivity_ViewBinding(SettingFontActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingFontActivity_ViewBinding(final SettingFontActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back arrow is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    view2131493188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.standartImage = Utils.findRequiredViewAsType(source, R.id.standart_image, "field 'standartImage'", ImageView.class);
    target.largeImage = Utils.findRequiredViewAsType(source, R.id.large_image, "field 'largeImage'", ImageView.class);
    // This row is bound only for its click and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.standard_font, "method 'onStandartFontClicked'");
    view2131493508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStandartFontClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.large_font, "method 'onLargeFontClicked'");
    view2131493204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLargeFontClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFontActivity target = this.target;
    // Copies target into a local first, so the activity's fields can still be nulled after the
    // shared reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.leftBackIV = null;
    target.standartImage = null;
    target.largeImage = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493508.setOnClickListener(null);
    view2131493508 = null;
    view2131493204.setOnClickListener(null);
    view2131493204 = null;
  }
}
