/*
 * Wires SettingActivity's title, font-size and cache-size text views into its fields. It also
 * attaches click listeners that forward taps on the back arrow and on the font, clear-cache,
 * update-check and reset rows to the activity's handlers. The one-argument constructor searches
 * the window's decor view, while the two-argument one searches any given root. Each clicked view
 * is kept in a field so unbind can later detach its listener. Unbind nulls the activity's bound
 * fields and may run only once per instance.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * Held only so unbind can remove the listener attached in the constructor; each of the other
   * view fields serves the same purpose for its own row.
   */
  private View view2131493188;

  private View view2131493483;

  private View view2131493002;

  private View view2131492993;

  private View view2131493412;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from source, so a layout missing any of
    // these ids fails at bind time rather than on first use.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // One lookup serves both the leftBackIV field and the onBackClicked handler, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    view2131493188 = view;
    // DebouncingOnClickListener routes each accepted tap to doClick, which suppresses rapid
    // repeated taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.fontSize = Utils.findRequiredViewAsType(source, R.id.word_size, "field 'fontSize'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    // This row has no field in the activity, only a handler, so the view is kept solely for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.setting_font_layout, "method 'onSettingFontClicked'");
    view2131493483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingFontClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_layout, "method 'onViewClicked'");
    view2131493002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_layout, "method 'onCheckUpdateClicked'");
    view2131492993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_setting, "method 'onReSetSystemClicked'");
    view2131493412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSetSystemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftBackIV = null;
    target.fontSize = null;
    target.cacheSize = null;

    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493483.setOnClickListener(null);
    view2131493483 = null;
    view2131493002.setOnClickListener(null);
    view2131493002 = null;
    view2131492993.setOnClickListener(null);
    view2131492993 = null;
    view2131493412.setOnClickListener(null);
    view2131493412 = null;
  }
}
