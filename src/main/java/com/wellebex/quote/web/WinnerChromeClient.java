package com.wellebex.quote.web;

import android.webkit.WebChromeClient;

/**
 * WinnerWebView 的 WebChromeClient：设置了它，页面里的 alert/confirm 等对话框才会由 WebView 弹出。
 */
public class WinnerChromeClient extends WebChromeClient {
}
