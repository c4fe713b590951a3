/*
 * ButterKnife binding that finds the bottom menu RadioGroup in MainActivity's view tree and
 * assigns it to bottomMenuBtns. unbind clears that field and the held activity.
 */
package com.wellebex.cfw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cfbond.cfw.R;

/**
 * Binds MainActivity's bottom menu radio group.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomMenuBtns = Utils.findRequiredViewAsType(source, R.id.main_bottom_menu_view, "field 'bottomMenuBtns'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomMenuBtns = null;
  }
}
