/*
 * Binds ServiceAgrmActivity's title text and back image to their fields, and routes debounced back
 * clicks to onBackClicked. The back view is kept in a field so that unbind can remove its
 * listener. unbind nulls the fields and throws if it was already called.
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

public class ServiceAgrmActivity_ViewBinding implements Unbinder {
  private ServiceAgrmActivity target;

  private View view2131493188;

  @UiThread
  public ServiceAgrmActivity_ViewBinding(ServiceAgrmActivity target) {
    // The decor view is the root in which both ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAgrmActivity_ViewBinding(final ServiceAgrmActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // One lookup serves as both the leftBackIV field and the click target.
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    view2131493188 = view;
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
    ServiceAgrmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftBackIV = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
  }
}
