package com.wellebex.quote.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.quote.activity.QuoteNewsActivity;
import com.wellebex.utils.StringUtils;
import com.wellebex.webview.DetailsActivity;

public class WinnerWebViewClient extends WebViewClient {
    private Context context;

    private WinnerWebView winnerWebView;

    public WinnerWebViewClient(Context context, WinnerWebView winnerWebView){
        this.context = context;
        this.winnerWebView = winnerWebView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // WEB_ERROR makes the container show its error panel while keeping the last good URL for a
        // retry.
        winnerWebView.loadUrl(WinnerWebView.WEB_ERROR);
    }

    //证书校验失败时拒绝加载
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * 拦截跳转
     * 点击链接根据tag来处理，tag = null 直接跳转，tag 不为 null 时开启新页面
     *
     * */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        /*
         * 1、如果是在行情的左下角详情打开的，跳转到详情页
         */
        Log.e("test", "shouldOverrideUrlLoading---"+url);
        if(view.getTag()!=null && view.getTag().equals("hq_bottom_tag")){
            Intent intent = new Intent();
            intent.putExtra(DetailsActivity.JUMPLINK,url);
            intent.putExtra(DetailsActivity.FLAG, "hq_bottom_web");
            intent.setClass(context, DetailsActivity.class);
            context.startActivity(intent);
        }
        /*
         * 2、android:// 协议的链接直接拦截，不做处理
         */
        else if(url.startsWith("android://")){
            return true;
        }

        else{
            //当前标签为空时，不处理此类请求
            if (view.getTag() != null){

                // A Bundle tag supplies extras for the news screen. Any other non-null tag only
                // switches on new-screen handling.
                Object tag = view.getTag();

                Intent intent = new Intent();
                if (tag instanceof Bundle) {
                    intent.putExtras((Bundle)tag);
                }

                // Matches "pdf" anywhere in the URL in any case, for example a query ending in
                // ?type=PDF. The PDF intent is separate, so the Bundle extras are not passed to
                // it.
                if (url.toLowerCase().contains("pdf")) {
                    //pdf需要跳转到统一查看页面
                    Intent inOpenPdf = new Intent();
                    if (!TextUtils.isEmpty(url)) {
                        inOpenPdf.putExtra("filename", StringUtils.parseName(url));

                    }
                    inOpenPdf.putExtra("pdfurl", url);
                    inOpenPdf.putExtra("baseUrl", "http://203.0.113.10/");
                    // The viewer is named by class inside this app's package rather than by a
                    // class reference.
                    ComponentName cn = new ComponentName(context, "com.wellebex.info.info_publish.view.OpenPdfActivity");
                    inOpenPdf.setComponent(cn);
                    context.startActivity(inOpenPdf);

                } else {
                    intent.putExtra("url", url);

                    intent.setClass(context, QuoteNewsActivity.class);
                    context.startActivity(intent);
                }
            }else {
                // With no tag, the default WebViewClient handling returns false, so the WebView
                // loads the link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        // Reached by the DetailsActivity, PDF and news branches. True keeps the current WebView on
        // its page.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener runs after the base implementation, and only when one was set on the
        // container.
        if(winnerWebView!=null && winnerWebView.getOnPageFinished() != null){
            winnerWebView.getOnPageFinished().onPageFinishedDo(view, url);
        }
    }
}
