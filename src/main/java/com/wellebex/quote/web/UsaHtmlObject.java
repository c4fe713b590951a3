/*
 * JavaScript bridge that checks or unpacks the page's arguments and forwards them to a
 * UsaCallBack. Every method calls the callback directly, so it must not be null.
 */
package com.wellebex.quote.web;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class UsaHtmlObject {
    private UsaCallBack callBack;

    public UsaHtmlObject(UsaCallBack callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void openCompositeWebPage(String param) {
        try {
            JSONObject object = new JSONObject(param);
            // Only the detailUrl string is forwarded. Bad JSON or a missing key is logged, and the
            // callback is not called.
            callBack.OpenComPositeWebPage(object.getString("detailUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openStockListWebPage(String param) {
        try {
            // 只有合法的 json 才回调
            new JSONObject(param);
            callBack.openStockListWebPage(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goBack() {
            // Back and color requests are forwarded with no checks on them.
            callBack.goBack();
    }

    @JavascriptInterface
    public void returnColor(String param) {
        callBack.returnColor(param);
    }

}
