/*
 * Shows the service agreement from a bundled HTML asset in a ZzbWebview, with a horizontal
 * progress bar that follows page loading. onHsCreate uses ButterKnife to bind the title views and
 * the back click, and onDestroy releases the binding. The activity registers itself as the web
 * view's progress listener, so setProgressHorizontal receives the load progress.
 */
package com.wellebex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.webview.ZzbWebview;
import com.wellebex.winner.um.StatisticsUtils;

public class ServiceAgrmActivity extends HsAbstractActivity implements ZzbWebview.OnProgressBarHorizontal {

    private RelativeLayout mRootView;
    private ZzbWebview mWebView;
    private ProgressBar progressBar;
    Unbinder unbinder;

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_server_agreement_layout;
    }

    @Override
    protected void onHsCreate() {
        // Keeps the binding so that onDestroy can unbind the title fields and the back-click
        // listener.
        unbinder = ButterKnife.bind(this);
        mWebView = (ZzbWebview) this.findViewById(R.id.wv_service_argeement);
        mRootView = (RelativeLayout) this.findViewById(R.id.service_argeement_rootview);
        mWebView.setParentView(mRootView);
        progressBar = (ProgressBar) findViewById(R.id.service_progressbar);
        mWebView.setOnProgressBarHorizontal(this);
        mWebView.loadUrl("file:///android_asset/zzb_server_protocol.html");
    }

    @BindView(R.id.tv_title)
    TextView titleTV;

    @BindView(R.id.iv_title_left_opt)
    ImageView leftBackIV;


    @Override
    protected void onHsTitleCreate() {
        titleTV.setText(R.string.server_agreement);
        leftBackIV.setImageResource(R.drawable.back_image);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "ServiceAgrmActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "ServiceAgrmActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_title_left_opt)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void setProgressHorizontal(int newProgress) {
        // At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets its
        // level, so a later page load after completion brings the bar back.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }
}
