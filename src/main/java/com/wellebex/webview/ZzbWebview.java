/*
 * Configures itself in the constructor: JavaScript and DOM storage on, a bridge object registered
 * under JS_NAME, a plain WebViewClient, and a WebChromeClient that forwards the page title and
 * load progress to optional listeners. When page content such as HTML5 video asks for full screen,
 * the chrome client puts that view into the parent given by setParentView and hides the WebView
 * until it is dismissed. The listeners may be set at any time, but setParentView has to come
 * before any full-screen request.
 */
package com.wellebex.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 资讯详情等 H5 页面用的 WebView：开启 JS 和 DOM 存储，页面内跳转留在本 WebView，
 * 把网页标题和加载进度报给页面，并注入 H5 调 App 的桥 ZzbWebViewJavaScript（JS 名 MyWebView，
 * 与推送页的 PushJavaScript 同名同接口）。全屏视频放进 setParentView 给的父布局里播放。
 */
public class ZzbWebview extends WebView {

    /** H5 页面调用 App 的对象名：window.MyWebView.jumpViewActionForH5(json) */
    public static final String JS_NAME = "MyWebView";

    private OnWebViewTitle onWebViewTitle;
    private OnProgressBarHorizontal onProgressBarHorizontal;
    private ViewGroup parentView;
    private View customView;

    public ZzbWebview(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public ZzbWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage turns on localStorage and sessionStorage for the pages.
        settings.setDomStorageEnabled(true);
        // Added before any page loads, since an object added later is visible to JavaScript only
        // after the next load.
        addJavascriptInterface(new ZzbWebViewJavaScript(context, this), JS_NAME);
        // 页面里的链接在本 WebView 打开，返回键才能 goBack
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The listener setters are optional; with no listener the title and progress are
                // simply dropped.
                if (onWebViewTitle != null) {
                    onWebViewTitle.getTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (onProgressBarHorizontal != null) {
                    onProgressBarHorizontal.setProgressHorizontal(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 全屏视频：盖在父布局上，WebView 先藏起来
                customView = view;
                // Needs parentView from setParentView; the custom view fills that parent while the
                // WebView is hidden.
                parentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                setVisibility(GONE);
            }

            @Override
            public void onHideCustomView() {
                // Guards against a hide call with no shown custom view.
                if (customView != null) {
                    parentView.removeView(customView);
                    customView = null;
                }
                // The WebView becomes visible again even if no custom view was shown.
                setVisibility(VISIBLE);
            }
        });
    }

    /**
     * 放全屏视频的父布局
     */
    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setOnWebViewTitle(OnWebViewTitle onWebViewTitle) {
        this.onWebViewTitle = onWebViewTitle;
    }

    public void setOnProgressBarHorizontal(OnProgressBarHorizontal onProgressBarHorizontal) {
        this.onProgressBarHorizontal = onProgressBarHorizontal;
    }

    /**
     * 收到网页标题
     */
    public interface OnWebViewTitle {
        void getTitle(String title);
    }

    /**
     * 加载进度 0~100
     */
    public interface OnProgressBarHorizontal {
        void setProgressHorizontal(int newProgress);
    }
}
