/*
 * Fills itself with a WinnerWebView that loads a fund list page on a white background, with
 * opening new pages switched off. A page-finished callback runs the page's pageInit() script.
 * refreshView() reloads the inner WebView.
 */
package com.wellebex.quote.view.home.fund;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellebex.quote.web.WinnerWebView;

public class FundMainView extends LinearLayout{
    WinnerWebView mWebView;
    private Context mContext;
    public FundMainView(Context context) {
        this(context, null);
    }

    public FundMainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void initView() {
        mWebView = new WinnerWebView(mContext);
        mWebView.setIsOpenNewPage(false);
        mWebView.setOnPageFinished(new WinnerWebView.onPageFinished() {
            @Override
            public void onPageFinishedDo(WebView view, String url) {
                // The script call runs from the page-finished callback, so a page reloaded by
                // refreshView() can be initialised again as well.
                mWebView.getWebView().loadUrl("javascript:pageInit()");
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mWebView.loadUrl("http://fund.example/link/fundlist?code=hs");
        addView(mWebView);
    }

    public void refreshView() {
        // The null check guards refreshView() against a web view that initView() has not yet
        // created.
        if(mWebView != null)
            mWebView.getWebView().reload();
    }
}
