/*
 * WebView client base class. It sends page load errors to an onError method that each subclass
 * supplies. It opens tel: links through an ACTION_VIEW intent instead of loading them, and it
 * cancels loads that fail certificate checks. Subclasses get the stored context and error view to
 * build their error handling.
 */
package com.wellebex.quote.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class GeneralWebClient extends WebViewClient{
    protected Context mContext;
    public static final String WEB_ERROR_URL = "file:///android_asset/web_error/404x.html";

    public GeneralWebClient(Context context, View errorView){
        this.errorView = errorView;
        this.mContext = context;
    } 

    protected View errorView;

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl) {
        onError(view,errorCode,description,failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is handed to the default handling as an empty string rather than as null.
        if (url == null){
            return super.shouldOverrideUrlLoading(view, "");
        }else if (url.startsWith("tel:")){

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Returning true tells the WebView the link is handled, so the tel: address is never
            // loaded as a page.
            mContext.startActivity(intent);
            return true;
        }else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public abstract void onError(WebView view, int errorCode, String description, String failingUrl);


    //证书校验失败时拒绝加载
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
