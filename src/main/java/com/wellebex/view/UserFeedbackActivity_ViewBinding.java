/*
 * Connects the feedback activity's annotated fields and click methods to views in its layout, and
 * undoes that on unbind. The constructor looks up each view in the source view and casts it to the
 * field's type. For the back icon and the submit text it also installs click listeners that
 * forward to onBackClicked and onSubmitClicked. unbind clears the fields and the listeners and can
 * succeed only once.
 */
package com.wellebex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wellebex.mine.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
    private UserFeedbackActivity target;

    private View view2131493188;
    private View view2131493641;

    @UiThread
    public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
        // Without an explicit source view, views are looked up from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.wordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'wordCount'", TextView.class);
        target.userFeedbackEt = Utils.findRequiredViewAsType(source, R.id.user_feedback_content, "field 'userFeedbackEt'", EditText.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_left_opt, "field 'leftBackIV' and method 'onBackClicked'");
        target.leftBackIV = Utils.castView(view, R.id.iv_title_left_opt, "field 'leftBackIV'", ImageView.class);
        // Kept so unbind can remove this view's listener.
        view2131493188 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the
        // main thread, which keeps a quick double tap from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_right_opt, "field 'rightSubmitTV' and method 'onSubmitClicked'");
        target.rightSubmitTV = Utils.castView(view, R.id.tv_title_right_opt, "field 'rightSubmitTV'", TextView.class);
        view2131493641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFeedbackActivity target = this.target;
        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wordCount = null;
        target.userFeedbackEt = null;
        target.titleTV = null;
        target.leftBackIV = null;
        target.rightSubmitTV = null;

        // Removing the listeners drops their references back to the activity.
        view2131493188.setOnClickListener(null);
        view2131493188 = null;
        view2131493641.setOnClickListener(null);
        view2131493641 = null;
    }
}
