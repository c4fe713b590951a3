/*
 * Activity that shows a URL from its intent in a WebView, with an optional title bar. It exposes a
 * bridge named MyWebView that lets the page open another instance of this activity, close it, or
 * recolor the status bar. The project setting picks the layout, and intent extras supply the URL,
 * the title text and whether the title shows.
 */
package com.wellebex.quote.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.QuoteBaseActivity;
import com.wellebex.utils.StatusBarUtil;

public class QuoteWebViewActivity extends QuoteBaseActivity {

    private WebView quoteWeb;
    private RelativeLayout mainTitle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Project value 1 selects the alternate layout. Both layouts must contain quote_web_view
        // and title_main, since those ids are looked up next.
        if(Config.getProjectInt() == 1){
            setContentView(R.layout.cfw_quote_list_web_view);
        }else {
            setContentView(R.layout.activity_quote_web_view);
        }
        initView();
        quoteWeb = (WebView) findViewById(R.id.quote_web_view);
        mainTitle = (RelativeLayout) findViewById(R.id.title_main);
        WebSettings webSettings = quoteWeb.getSettings();
        String url = getIntent().getStringExtra("url");
        String title_name = getIntent().getStringExtra("title_name");
        // The title bar shows by default. Passing false hides the whole title_main layout, so the
        // title text is not set.
        boolean isNeedTitle = getIntent().getBooleanExtra("is_need_title", true);
        if (isNeedTitle) {
            quoteTitle.setText(title_name);
            search.setVisibility(View.INVISIBLE);
        } else {
            mainTitle.setVisibility(View.GONE);
        }

        //不保存密码数据
        webSettings.setSavePassword(false);

        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);          // 启用地理定位
        webSettings.setSupportZoom(true);

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        quoteWeb.addJavascriptInterface(new UsaHtmlObject(new UsaCallBack() {
            @Override
            public void OpenComPositeWebPage(String param) {
                // Opens a new copy of this activity without a title. Its URL is the configured
                // usa_base_url followed by the path the page supplied.
                Intent intent = new Intent(QuoteWebViewActivity.this,QuoteWebViewActivity.class);
                intent.putExtra("is_need_title",false);
                String baseUrl = HsConfiguration.getInstance().getConfig("usa_base_url");
                intent.putExtra("url",baseUrl + param);
                startActivity(intent);
            }

            @Override
            public void goBack() {
                // Lets the page close this screen and return to the one below it.
                finish();
            }

            @Override
            public void returnColor(final String param) {
                // Bridge calls arrive on a background thread; the status bar is changed on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read as a color, such as one missing the leading # of #RRGGBB.
                        StatusBarUtil.setColor(QuoteWebViewActivity.this,Color
                                .parseColor(param),255);
                    }
                });
            }

            @Override
            public void openStockListWebPage(String param) {

            }
        }),"MyWebView");
        // The bridge is registered before loadUrl so that it already exists when this page's
        // scripts run.
        quoteWeb.loadUrl(url);

    }



}
