/*
 * Composite view that wraps a WebView and an error panel from one inflated layout. It loads URLs,
 * switches to the error panel when its client reports a failure, and retries the last real URL
 * from a reload button. The WebView gets a WinnerWebViewClient that calls back into this view, a
 * chrome client, JavaScript, DOM storage and a JsFunction bridge named action. The WebView tag set
 * by callers decides how the client handles link clicks. After each page finishes, the client
 * calls an optional onPageFinished listener.
 */
package com.wellebex.quote.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.quote.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class WinnerWebView extends LinearLayout {

    /**
     * 加载web出错的url替换值，以此值调用
     * loadUrl(WEB_ERROR)可以加载页面无法访问提示页面
     */
    public  static final String WEB_ERROR = "winner_web_error";
    /**
     * Asset page loaded behind the error panel. reload compares the current URL with it to detect
     * the error state.
     */
    public  static final String WEB_ERROR_URL = "file:///android_asset/web_error/404x.html";

    private Context context;
    private WebView webView;
    private FrameLayout errorLayout;
    private WinnerChromeClient chrome;
    private WinnerWebViewClient client;

    //白名单
    private ArrayList<Pattern> whiteList = new ArrayList<Pattern>();
    private HashMap<String, Boolean> whiteListCache = new HashMap<String, Boolean>();
    /**
     * Last URL passed to loadUrl other than WEB_ERROR; tryLoad and reload load it again.
     */
    private String mUrl;

    public WinnerWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }
    public WinnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    public WinnerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @SuppressLint("JavascriptInterface")
    private void init(){

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        View mainView = LayoutInflater.from(context).inflate(R.layout.winner_webview_layout, null);
        addView(mainView);
        webView = (WebView) mainView.findViewById(R.id.winner_webview);
        errorLayout = (FrameLayout) mainView.findViewById(R.id.FL_network_error);

        View buttonView = mainView.findViewById(R.id.BT_reload);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button on the error panel retries the last real URL.
                tryLoad();
            }
        });
        // The client keeps this view so that load errors can switch it to the error panel and
        // page-finished events can reach the listener.
        client = new WinnerWebViewClient(context, this);
        chrome = new WinnerChromeClient();
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chrome);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // A transparent background lets the container show through until the page paints.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);//开启DOM
        webView.addJavascriptInterface(new JsFunction(context, webView), "action");
    }

    public void setDownloadListener(DownloadListener listener){
        webView.setDownloadListener(listener);
    }

    /**
     * 是否是打开的新页面，作为方案的一种标签，
     * 需要视实际需求使用，一般用于页面中会点击一个按钮向上增加一个页面
     * */
    public void setIsOpenNewPage(boolean isOpenNewPage){
        // WinnerWebViewClient reads this tag: with any non-null tag, links open in a new screen
        // instead of in this view.
        if (isOpenNewPage){//tag默认为null，准备是否为新页面的标签
            webView.setTag("isOpenNewPage");
        }else {
            webView.setTag(null);
        }

    }

    public void setWebViewTag(Object tag){

        // A Bundle tag is copied into the new screen's intent extras when a link is clicked. The
        // value hq_bottom_tag sends links to DetailsActivity instead.
        webView.setTag(tag);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name){
        webView.addJavascriptInterface(object, name);
    }

    /**
     * Replaces the WinnerChromeClient that init installed.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient){
        webView.setWebChromeClient(webChromeClient);
    }

    public Boolean canGoBack(){
        return webView.canGoBack();
    }

    public void loadUrl(String url){
        // url must not be null, since equals is called on it.
        if(url.equals(WEB_ERROR)){
            // Loads the error asset but hides the WebView and shows the error panel. mUrl stays
            // unchanged, so a retry goes back to the last real URL.
            webView.loadUrl(WEB_ERROR_URL);
            errorLayout.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
        }else{
            // Any normal load first undoes the error state, so a successful retry leaves the panel
            // hidden.
            if(errorLayout.getVisibility() == VISIBLE){
                errorLayout.setVisibility(GONE);
            }
            if(webView.getVisibility() == GONE){
                webView.setVisibility(VISIBLE);
            }
            mUrl = url;


            webView.loadUrl(mUrl);
        }

    }

    //断网重连
    public void tryLoad() {
        // Posted to the view's queue, so the retry runs on the UI thread after the current event,
        // such as the button click, has finished.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(mUrl);
            }
        });
    }

    /**
     * 若当前的Url是错误提示页的url 那么尝试重新加载一次
     * 否者直接调用webview的reload
     */
    public void reload(){
        // Does nothing until the WebView has a current URL.
        if (webView != null && webView.getUrl() != null){

            // The error page is itself loaded into the WebView, so its URL marks the error state.
            // Reloading it would only show the error page again.
            if (webView.getUrl().equals(WEB_ERROR_URL)){
                //如果是断网加载出来的404页面，那么不去调用reload
                loadUrl(mUrl);
            }else {
                webView.reload();
            }
        }
    }

    public WebView getWebView(){
        return webView;
    }

    public interface onPageFinished {
        public void onPageFinishedDo(WebView view, String url);
    }

    /**
     * Public field, also reachable through the getter and setter below. WinnerWebViewClient calls
     * it after each page finishes, when it is set.
     */
    public onPageFinished onPageFinished;

    public onPageFinished getOnPageFinished() {
        return onPageFinished;
    }

    public void setOnPageFinished(onPageFinished onPageFinished) {
        this.onPageFinished = onPageFinished;
    }
}
