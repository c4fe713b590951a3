/*
 * JavaScript bridge given to a WebView. Pages call jumpViewActionForH5 with a JSON string whose
 * "type" selects an action: login, news or ad detail, one of four share targets, a quote page, or
 * a topic page. Title, brief and id are read first so any action can use them. Share actions use
 * the page URL supplied at construction. Every exception, including a missing "type", is caught
 * and printed, so a malformed call does nothing.
 */
package com.wellebex.winner.um.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.wellebex.config.Config;
import com.wellebex.winner.um.ShareTools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class PushJavaScript {
    /**
     * Share URL from the host activity, already carrying share_flag; used by all four share types.
     */
    private String mUrl;
    private Activity context;
    private WebView mWebView;
    /**
     * Set to the login uid only if the user is logged in at construction.
     */
    String clientId = "";

    public PushJavaScript(Activity context, WebView webView, String mUrl) {
        this.context = context;
        this.mWebView = webView;
        this.mUrl = mUrl;
        if (Config.isLogined) {
            clientId = Config.getLoginUid();
        }
    }

    /**
     * Called from page script on a WebView background thread. The detail jumps are therefore
     * posted with runOnUiThread before they start activities.
     */
    @JavascriptInterface
    public void jumpViewActionForH5(String content) {

        String title = "";
        String brief = "";
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                // getString throws when "type" is absent, which ends the whole call in the outer
                // catch.
                String tag = json.getString("type");
                if (json != null && json.has("title")) {
                    title = json.getString("title");
                }
                if (json != null && json.has("brief")) {
                    brief = json.getString("brief");
                }
                // Any id present is passed to ShareTools.setNewsId, even when the action is not a
                // share.
                if (json != null && json.has("id")) {
                    String id = json.getString("id");
                    ShareTools.setNewsId(id);
                }
                switch (tag) {
                    // Setting this flag makes PushMessageActivity restart on its next resume once
                    // the user is logged in, so its page reloads with the new client_id.
                    case ("1")://跳转登入页面
                        PushMessageActivity.isReLoadWebview = true;
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName(context.getPackageName(),
                                "com.wellebex.login.LoginActivity");
                        intent.setComponent(cn);
                        context.startActivity(intent);

                        break;
                    case ("2")://跳转至资讯详情页面
                        //详情链接
                        final String idUrl = json.getString("id");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //跳转至资讯详情
                                Intent mintent = new Intent();
                                ComponentName cn = new ComponentName(context.getPackageName(),
                                        "com.wellebex.info.home.HomeDetailsActivity");
                                mintent.setComponent(cn);
                                mintent.putExtra("flag", "zx");
                                mintent.putExtra("jumpLink", idUrl);
                                mintent.putExtra("isShowCenterIv", true);
                                context.startActivity(mintent);
                            }
                        });
                        break;
                    case ("3")://广告跳转


                        // The key is required (a missing key throws), and an empty value skips the
                        // jump.
                        final String jumpUrl = json.getString("jumpUrl");
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //跳转至详情详情
                                    Intent mintent = new Intent();
                                    ComponentName cn = new ComponentName(context.getPackageName(),
                                            "com.wellebex.info.home.HomeDetailsActivity");
                                    mintent.setComponent(cn);
                                    mintent.putExtra("flag", "ad");
                                    mintent.putExtra("jumpLink", jumpUrl);
                                    //详情提需判断是否为带id的专题
                                    if (jumpUrl.toLowerCase().indexOf("topicid=") != -1) {
                                        mintent.putExtra("topicId", true);
                                        mintent.putExtra("title", "专题");
                                    } else {
                                        mintent.putExtra("isShowCenterIv", true);
                                    }
                                    context.startActivity(mintent);
                                }
                            });
                        }

                        break;
                    case "4"://微信分享
                        //分享接口
                        ShareTools.share(mUrl, title, brief, SHARE_MEDIA.WEIXIN, null, context);

                        break;
                    case "5"://微信朋友圈
                        //分享接口
                        ShareTools.share(mUrl, title, brief, SHARE_MEDIA.WEIXIN_CIRCLE, null, context);
                        break;
                    case "6"://微博
                        //分享接口
                        ShareTools.share(mUrl, title, brief, SHARE_MEDIA.SINA, null, context);
                        break;
                    case "7"://qq
                        //分享接口
                        ShareTools.share(mUrl, title, brief, SHARE_MEDIA.QQ, null, context);
                        break;
                    case "8"://行情页跳转
                        // secType must be present, or this throws, but its value is never used.
                        json.getString("secType");
                        String stock_code = json.getString("stock_code");
                        String market = json.getString("market");
                        //通过反射调用行情模块的 ReqHqDataUtils 打开行情页
                        try {
                            if (!TextUtils.isEmpty(stock_code) && !TextUtils.isEmpty(market)) {
                                // The quote class is reached by reflection, so there is no
                                // compile-time dependency on it. If the class or its (Context,
                                // String, String) constructor is absent, the exception is printed
                                // and nothing opens.
                                Class<?> cls = Class.forName("com.wellebex.quote.utils.ReqHqDataUtils");
                                Constructor<?> constructor = cls.getConstructor(Context.class, String.class, String.class);
                                constructor.newInstance(context, stock_code, market);
                                Method method = cls.getMethod("send");
                                method.setAccessible(true);
                                // send is invoked on a second, freshly built instance; the
                                // instance built above is not used.
                                method.invoke(constructor.newInstance(context, stock_code, market));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "9"://专题跳转

                        String topicId = json.getString("topicId");
                        // The topic page address is built by appending topicId as the query value.
                        String dd = "http://news.example/h5/topic.html?topicId="+topicId;
                        Intent mintent = new Intent();
                        ComponentName cnt = new ComponentName(context.getPackageName(),
                                "com.wellebex.webview.DetailsActivity");
                        mintent.setComponent(cnt);
                        mintent.putExtra("flag", "special_details");
                        mintent.putExtra("jumpLink", dd);
                        context.startActivity(mintent);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
