/*
 * Fills the five view fields of a collection row holder from its item view and clears them on
 * unbind. Unlike the activity binding, it attaches no listeners, so unbind only resets fields. A
 * missing or wrongly typed view makes the constructor fail through Utils.
 */
package com.wellebex.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

public class MyCollectRecyclerViewAdapter$MyCollectHolder_ViewBinding implements Unbinder {
  private MyCollectRecyclerViewAdapter.MyCollectHolder target;

  @UiThread
  public MyCollectRecyclerViewAdapter$MyCollectHolder_ViewBinding(MyCollectRecyclerViewAdapter.MyCollectHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_choice, "field 'checkBox'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_tv_recommend, "field 'titleText'", TextView.class);
    target.publicTimeText = Utils.findRequiredViewAsType(source, R.id.time_tv_recommend, "field 'publicTimeText'", TextView.class);
    target.secName = Utils.findRequiredViewAsType(source, R.id.keyword_tv_recommend, "field 'secName'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.news_image_recommend, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectRecyclerViewAdapter.MyCollectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind hits the IllegalStateException
    // above.
    this.target = null;

    target.checkBox = null;
    target.titleText = null;
    target.publicTimeText = null;
    target.secName = null;
    target.mImage = null;
  }
}
