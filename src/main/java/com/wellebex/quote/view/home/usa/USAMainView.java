/*
 * Hosts a full-size WebView showing the US market list page under the configured usa_base_url, and
 * lets the page's JavaScript call into the app through a bridge registered as MyWebView. Bridge
 * calls that open pages start QuoteWebViewActivity with a URL made by joining usa_base_url with a
 * path the page supplies. The page is loaded once, while the view is being constructed.
 */
package com.wellebex.quote.view.home.usa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.web.QuoteWebViewActivity;
import com.wellebex.quote.web.UsaCallBack;
import com.wellebex.quote.web.UsaHtmlObject;

public class USAMainView extends LinearLayout {

    private Context mContext;
    WebView mWebView;

    String USAUrlBase;

    public USAMainView(Context context) {
        // Delegates so that both constructors share one initialisation path.
        this(context, null);
    }

    public USAMainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public void initView() {

        mWebView = new WebView(mContext);
        WebSettings setting = mWebView.getSettings();
        // Password saving and file-URL access are turned off, while JavaScript, DOM storage,
        // database and geolocation are turned on.
        setting.setSavePassword(false);
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);
        //设置webview缩放
        setting.setSupportZoom(true);
        // 设置支持javaScript
        setting.setJavaScriptEnabled(true);
        // The bridge is added before loadUrl, so it is already present when the page's scripts
        // run.
        mWebView.addJavascriptInterface(new UsaHtmlObject(new UsaCallBack() {
            @Override
            public void OpenComPositeWebPage(String url) {
                Intent intent = new Intent(mContext, QuoteWebViewActivity.class);
                intent.putExtra("is_need_title", false);
                // Reads the base URL from configuration on each call instead of using USAUrlBase;
                // the page opens without a title bar.
                String yhUrl = HsConfiguration.getInstance().getConfig("usa_base_url");
                intent.putExtra("url", yhUrl + url);
                mContext.startActivity(intent);
            }

            @Override
            public void goBack() {

            }

            @Override
            public void openStockListWebPage(String msg) {
                // msg must be a JSON object string with title and marketUrl; marketUrl is appended
                // to USAUrlBase, which is already set by the time the loaded page can call this.
                JSONObject jsonObject = JSONObject.parseObject(msg);
                Intent intent = new Intent(mContext, QuoteWebViewActivity.class);
                intent.putExtra("is_need_title", true);
                intent.putExtra("title_name", jsonObject.getString("title"));
                intent.putExtra("url", USAUrlBase + jsonObject.getString("marketUrl"));
                mContext.startActivity(intent);
            }

            @Override
            public void returnColor(String url) {

            }
        }), "MyWebView");

        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Assigned before loadUrl and kept in a field, since openStockListWebPage builds its URLs
        // from it.
        USAUrlBase = HsConfiguration.getInstance().getConfig("usa_base_url");
        mWebView.loadUrl(USAUrlBase + "price/us-market-list.html?prod=tzyjhtml5&chnl=tzyjzgzqb&user_impType=ios&openid= ");

        addView(mWebView);
    }

    public void refreshView() {
        if (mWebView != null) {
        }
    }
}
