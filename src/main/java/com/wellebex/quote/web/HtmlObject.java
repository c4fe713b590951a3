/*
 * JavaScript bridge object that parses a height string sent by the page and passes it to a
 * CallBack.
 */
package com.wellebex.quote.web;

import android.webkit.JavascriptInterface;

public class HtmlObject {

    private CallBack mCallBack;

    public HtmlObject(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @JavascriptInterface
    public String toString() {
        return "egos";
    }

    @JavascriptInterface
    public void returnHeight(String param){

        try {
            // Non-numeric input throws and is ignored, so the callback runs only for valid
            // integers, and only when a callback was given.
            int height = Integer.valueOf(param);
            if (mCallBack != null){
                mCallBack.OnHeightChange(height);
            }
        }catch (Exception e){

        }

    }
}
