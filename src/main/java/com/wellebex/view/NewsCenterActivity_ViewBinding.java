/*
 * Binds the news center screen's views and click handlers onto a NewsCenterActivity, and releases
 * them again. The constructor looks up each required view by id in a source view, casts it to the
 * field's type and stores it in the activity. It also attaches debounced click listeners that call
 * the activity's back and login handlers. The two clickable views are kept in fields so that
 * unbind can detach their listeners; unbind clears the activity's fields and can only run once.
 */
package com.wellebex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

public class NewsCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private NewsCenterActivity target;

  private View view2131493188;

  private View view2131493268;

  @UiThread
  public NewsCenterActivity_ViewBinding(NewsCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCenterActivity_ViewBinding(final NewsCenterActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    // This view is both the leftBackIV field and the back-click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
    view2131493188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.unLoginLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'unLoginLayout'", LinearLayout.class);
    target.newsRecyclerview = Utils.findRequiredViewAsType(source, R.id.news_recyclerview, "field 'newsRecyclerview'", RecyclerView.class);
    target.loadProgressBarIV = Utils.findRequiredViewAsType(source, R.id.load_progressBar, "field 'loadProgressBarIV'", ImageView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout, "field 'loadMoreLayout'", LinearLayout.class);
    target.noDataHintTv = Utils.findRequiredViewAsType(source, R.id.no_data_hint, "field 'noDataHintTv'", TextView.class);
    // The login text is needed only for its click handler. It is not stored in the activity, only
    // kept here so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.login_text, "method 'onLonginClicked'");
    view2131493268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLonginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.leftBackIV = null;
    target.unLoginLayout = null;
    target.newsRecyclerview = null;
    target.loadProgressBarIV = null;
    target.loadMoreLayout = null;
    target.noDataHintTv = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners that capture it.
    view2131493188.setOnClickListener(null);
    view2131493188 = null;
    view2131493268.setOnClickListener(null);
    view2131493268 = null;
  }
}
