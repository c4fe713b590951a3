/*
 * Shows a static about page inside the base activity's title-plus-content frame. The base class is
 * given the title and content layouts through getTitleLayoutId and getContentLayoutId. onHsCreate
 * binds the title views with ButterKnife and onHsTitleCreate fills them, so the binding has to
 * happen first. Resume and pause are reported to StatisticsUtils under the page name, and the back
 * arrow finishes the activity.
 */
package com.wellebex.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.mine.R2;
import com.wellebex.winner.um.StatisticsUtils;

public class AboutActivity extends HsAbstractActivity {

    @BindView(R2.id.tv_title)
    TextView titleTV;
    @BindView(R2.id.iv_title_left_opt)
    ImageView leftBackIV;
    Unbinder unbinder;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onHsCreate() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.about_us);
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "AboutActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "AboutActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onHsCreate; unbinder is assigned only there, so this relies
        // on onHsCreate having run.
        unbinder.unbind();
    }

    @OnClick(R2.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }
}
