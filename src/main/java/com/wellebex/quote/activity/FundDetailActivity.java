/*
 * Shows a fund detail page in a WinnerWebView: the URL and title arrive as intent extras under
 * FUND_DETAIL_URL and FUND_DETAIL_Title, the title goes into the header and the URL is loaded once
 * the layout is set. After a page finishes loading, the page's pageInit() JavaScript function is
 * invoked; the back icon finishes the activity, and resume and pause are reported to
 * StatisticsUtils under the activity name.
 */
package com.wellebex.quote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.web.WinnerWebView;
import com.wellebex.winner.um.StatisticsUtils;

/**
 * 基金详情页
 */

public class FundDetailActivity extends AppCompatActivity implements View.OnClickListener {
    //传递跳转的url数据key
    public static final String FUND_DETAIL_URL = "fundDetailUrl";
    public static final String FUND_DETAIL_Title = "fundTitle";

    String mUrl = "";
    String mTitle = "";
    ImageView mBack;
    TextView title;
    WinnerWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_detail_layout);
        initView();
    }

    public void initView() {

        Intent intent_zx = getIntent();
        // getStringExtra replaces the empty defaults, so both fields become null when the
        // launching intent lacks the extras.
        mUrl = intent_zx.getStringExtra(FUND_DETAIL_URL);
        mTitle = intent_zx.getStringExtra(FUND_DETAIL_Title);

        title = (TextView) findViewById(R.id.tv_title_fund);
        title.setText(mTitle);
        mBack = (ImageView) findViewById(R.id.iv_back_fund);
        mBack.setOnClickListener(this);
        webView = (WinnerWebView) findViewById(R.id.fund_web);
        webView.setIsOpenNewPage(false);
        webView.setOnPageFinished(new WinnerWebView.onPageFinished() {
            @Override
            public void onPageFinishedDo(WebView view, String url) {
                // The script runs through the inner WebView returned by getWebView(), called from
                // WinnerWebView's page-finished hook.
                webView.getWebView().loadUrl("javascript:pageInit()");
            }
        });
        // Loading starts only after the finish callback is registered, so the first page also gets
        // pageInit().
        webView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back_fund) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "FundDetailActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "FundDetailActivity");
    }
}
