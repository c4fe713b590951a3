/*
 * Shows a web page in an in-app WebView, taking its url and title from the launching Intent, and
 * keeps the title bar in step as the user moves between pages. initData sets up the WebView, loads
 * the url and stores the url→title pair in titleMap. The chrome client fills the title from the
 * page only when no title is held, and drives the progress bar. The back button walks the WebView
 * history and restores stored titles. HelpClient shows or hides the error view when a page
 * finishes, using the flag that onError sets.
 */
package com.wellebex.quote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.config.Config;
import com.wellebex.quote.R;
import com.wellebex.quote.utils.SlowlyProgressBar;
import com.wellebex.quote.web.GeneralWebClient;
import com.wellebex.quote.web.JsFunction;

import java.util.HashMap;
import java.util.Map;

public class QuoteNewsActivity extends QuoteBaseActivity {

    public static final String WEB_ERROR_URL = "file:///android_asset/web_error/404x.html";

    private WebView mWebView;
    private View errorView;
    /**
     * Set by onError and cleared by the next onPageFinished, so a failure shows the error view for
     * exactly one page finish.
     */
    private boolean error;
    private Button btReload;
    private SlowlyProgressBar mSlowlyProgressBar;
    /**
     * Maps a url to the title shown for it; in this class only initData adds entries, and only
     * when both url and title are non-empty.
     */
    private Map<String, String> titleMap = new HashMap<String, String>();
    /**
     * Latest url being loaded; shouldOverrideUrlLoading replaces it on each navigation, and
     * onReceivedTitle compares page titles against it.
     */
    String urlStr = "";
    String mTitle = "";
    /**
     * Tells onPageFinished to look up the finished url in titleMap after a back step.
     */
    boolean isReloadTitle = false;

    private String titleName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_news_layout);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        mWebView = findViewById(R.id.wv_general);
        errorView = findViewById(R.id.FL_network_error);
        btReload = findViewById(R.id.BT_reload);
        // Project value 0 gets a red title bar with no search icon; value 1 is styled later in
        // initData.
        if(Config.getProjectInt() == 0 ){
            titleMain.setBackgroundColor(Color.parseColor("#C8000B"));
            search.setVisibility(View.GONE);
        }
    }

    private void initData() {
        final WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.addJavascriptInterface(new JsFunction(this, mWebView), "action");
        mWebView.setWebViewClient(new HelpClient(this, errorView));
        // The bar spans the full display width and is 3 high.
        mSlowlyProgressBar = new SlowlyProgressBar(findViewById(R.id.slowly_progress_bar),getWindowManager().getDefaultDisplay().getWidth()).setViewHeight(3);
        mWebView.setWebChromeClient(wvcc);

        Intent intent = getIntent();
        urlStr = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        // A non-empty Intent title is pinned in titleName, which stops onReceivedTitle from
        // overwriting it.
        if(!TextUtils.isEmpty(mTitle)){
            if(quoteTitle != null){
                quoteTitle.setText(mTitle);
            }
            titleName = mTitle;
        }
        if(urlStr !=null ){
            mWebView.loadUrl(urlStr);
        }

        if(urlStr != null && !"".equals(urlStr) && titleName != null && !"".equals(titleName)){
            titleMap.put(urlStr, titleName);
        }
        if(Config.getProjectInt() == 1){
            RelativeLayout mainLayout = findViewById(R.id.title_main);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            TextView quoteTitle = findViewById(R.id.quote_title);
            quoteTitle.setTextColor(getResources().getColor(R.color.black));
            search.setImageResource(R.mipmap.quote_title_cfw);
            back.setImageResource(R.mipmap.quote_back_cfw);
        }
    }

    WebChromeClient wvcc = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is skipped when titleName is set, when it starts with "http", or when
            // it is a substring of urlStr, since such titles are addresses rather than names.
            if (title != null && !title.startsWith("http") && TextUtils.isEmpty(titleName)) {
                //title有可能是网址，这个时候就不设置了
                if (urlStr != null && !urlStr.contains(title)) {
                    quoteTitle.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // onDestroy nulls the bar, so progress callbacks that come after it are ignored.
            if(mSlowlyProgressBar!=null){
                mSlowlyProgressBar.setProgress(newProgress);
            }
        }
    };

    public void handleLeftHomeButton() {
        if (mWebView.canGoBack()) {
            WebBackForwardList history = mWebView.copyBackForwardList();
            // Read before goBack so the index points at the entry being returned to; canGoBack
            // guarantees index - 1 is at least 0.
            String preUrl=history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl(); //获取上一个网页url

            mWebView.goBack();

            String title=titleMap.get(preUrl); //获取url对应的标题，然后设置到界面上

            if(title != null) {
                isReloadTitle = true;
                quoteTitle.setText(title);
                titleName = title;
            }

        } else {
            // With no history left, the back button closes the activity.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSlowlyProgressBar!=null) {
            mSlowlyProgressBar.destroy();
            mSlowlyProgressBar=null;
        }
        if(mWebView!=null) {
            mWebView.destroy();
        }
    }


    @Override
    public void finish() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDisplayZoomControls(false);
        super.finish();
    }

    private final class HelpClient extends GeneralWebClient {

        public HelpClient(Context context, View errorView) {
            super(context, errorView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            btReload.setClickable(true);
            if (error) {
                error = false;
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
                // The flag is cleared, then set again only when the url has a stored title, so
                // restoring carries on across later page finishes only while titles keep being
                // found.
                if(isReloadTitle) {

                    isReloadTitle=false;
                    String title=titleMap.get(url); //获取url对应的标题，然后设置到界面上
                    if(title != null) {
                        isReloadTitle=true;
                        quoteTitle.setText(title);
                        titleName = title;
                    }
                }
            }
        }

        @Override
        public void onError(WebView view, int errorCode, String description, String failingUrl) {
            error = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("android://")) {
                return true;
            } else {
                // Clearing titleName lets onReceivedTitle show the new page's own title.
                titleName = null;
                try{
                    titleMap.containsKey(url);
                }catch(Exception e){
                    e.printStackTrace();
                }
                urlStr = url;
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
