/*
 * Binds the views of the collection activity's layout to the activity's fields and routes taps on
 * five of them to its handler methods, then undoes all of it in unbind. The constructor looks up
 * each id under the given root and fails through Utils when a required view is missing or has the
 * wrong type. It also keeps the five clickable views in its own fields so unbind can later detach
 * their listeners. unbind works once only: it clears target first, so any second call throws.
 */
package com.wellebex.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CollectActivity target;

  /**
   * Clickable view kept only so unbind can remove its listener; the next four fields serve the
   * same purpose for the other clickable views.
   */
  private View view2131493037;

  private View view2131493181;

  private View view2131493626;

  private View view2131493625;

  private View view2131493624;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // With no explicit root, views are searched under the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.delete_button, "field 'deleteBtn'", Button.class);
    view2131493037 = view;
    // The debouncing listener forwards a tap to doClick, so rapid repeated taps collapse into one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'leftBackIV' and method 'onBackClicked'");
    target.leftBackIV = Utils.castView(view, R.id.iv_left_back, "field 'leftBackIV'", ImageView.class);
    view2131493181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_all, "field 'leftSelectTV' and method 'onSelectedAllClicked'");
    target.leftSelectTV = Utils.castView(view, R.id.tv_selected_all, "field 'leftSelectTV'", TextView.class);
    view2131493626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'rightEditTV' and method 'onEditClicked'");
    target.rightEditTV = Utils.castView(view, R.id.tv_right_edit, "field 'rightEditTV'", TextView.class);
    view2131493625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_cancel, "field 'rightCancelTV' and method 'onCancelClicked'");
    target.rightCancelTV = Utils.castView(view, R.id.tv_right_cancel, "field 'rightCancelTV'", TextView.class);
    view2131493624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    target.noDataHintTv = Utils.findRequiredViewAsType(source, R.id.no_data_hint, "field 'noDataHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    // A second unbind is rejected rather than clearing fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    target.mRecyclerView = null;
    target.deleteBtn = null;
    target.titleTV = null;
    target.leftBackIV = null;
    target.leftSelectTV = null;
    target.rightEditTV = null;
    target.rightCancelTV = null;
    target.noDataHintTv = null;

    // Removing each listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    view2131493037.setOnClickListener(null);
    view2131493037 = null;
    view2131493181.setOnClickListener(null);
    view2131493181 = null;
    view2131493626.setOnClickListener(null);
    view2131493626 = null;
    view2131493625.setOnClickListener(null);
    view2131493625 = null;
    view2131493624.setOnClickListener(null);
    view2131493624 = null;
  }
}
