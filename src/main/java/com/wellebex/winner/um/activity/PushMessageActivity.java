/*
 * Shows a pushed h5 page in a WebView with JavaScript and DOM storage enabled. For project 0, the
 * URL gets font_size and client_id parameters, and a PushJavaScript bridge named MyWebView is
 * attached with a share URL that has client_id removed. The device id is also written as a cookie.
 * Page titles are cached per URL so the title bar can be restored while the back key walks
 * history. A static flag set by the bridge restarts the activity on resume once the user has
 * logged in.
 */
package com.wellebex.winner.um.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.SecurityUtil;
import com.wellebex.winner.um.R;
import com.wellebex.winner.um.ShareTools;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class PushMessageActivity extends HsAbstractActivity implements View.OnClickListener{
    private String urlStr;
    private String titleName;
    private WebView mWebView;
    /**
     * Maps a loaded URL to its title. It is filled only for the initial URL, when a title_name
     * extra is given, and read during back navigation.
     */
    private Map<String, String> titleMap = new HashMap<String, String>();
    private ImageView LeftBack;
    private ImageView rightImage;
    private TextView titleTv;
    /**
     * Holds the encrypted login uid once resetUrl has run, or stays empty when not logged in. It
     * is used both to build and to strip the client_id parameter, so it must be set before the
     * share URL is derived.
     */
    private String clientId = "";
    String shareTitle = "";

    /**
     * Static, so it survives across instances. PushJavaScript sets it before starting login, and
     * the first onResume that restarts the activity clears it.
     */
    public static boolean isReLoadWebview = false;
    @Override
    protected Integer getTitleLayoutId() {
        if(Config.getProjectInt() == 0){
            return R.layout.layout_base_title;
        }else {
            return R.layout.cfw_layout_base_title;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_message;
    }

    @Override
    protected void onHsCreate() {
        Intent intent = getIntent();
        urlStr = intent.getStringExtra("url");
        titleName = intent.getStringExtra("title_name");
        mWebView = (WebView) findViewById(R.id.wv_general);
        //允许使用Javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //移除系统默认注入的JS接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        if(Config.getProjectInt() == 0){
            // resetUrl runs first because it sets clientId, and the replace on the next line
            // strips that same value back out.
            urlStr = resetUrl(urlStr);
            // Example: "a?x=1" becomes "a?x=1&font_size=0&client_id=abc". Removing
            // "&client_id=abc" and passing the rest through getShareUrl gives
            // "a?x=1&font_size=0&share_flag=1".
            mWebView.addJavascriptInterface(new PushJavaScript(this, mWebView, getShareUrl(urlStr.replace("&client_id=" + clientId, ""))), "MyWebView");

           //将设备ID同步到cookie
            synCookies(this,urlStr,"deviceId="+ CommonTools.getImei(this));
        }

        //用于获取网页标题
        mWebView.setWebChromeClient(wvcc);
        //加载需要显示的网页
        if(!CommonTools.isEmpty(urlStr)){
            mWebView.loadUrl(urlStr);
        }
        // Only the initial URL gets a cached title, keyed by the already-rewritten URL.
        if(!CommonTools.isEmpty(urlStr) && !CommonTools.isEmpty(titleName)){
            titleMap.put(urlStr,titleName);
        }

    }

    @Override
    protected void onHsTitleCreate() {
       // The title text and left button are looked up on the activity, and the right button on the
       // title view. Only project 0 shows and wires the share button.
       titleTv = (TextView) findViewById(R.id.tv_title);
       titleTv.setText(titleName);
       LeftBack= (ImageView) findViewById(R.id.iv_title_left_opt);
       if(Config.getProjectInt() == 0){
           LeftBack.setImageResource(R.drawable.back_image);
           rightImage = (ImageView) title.findViewById(R.id.iv_title_right_opt);
           rightImage.setImageResource(R.drawable.zx_share_image);
           rightImage.setOnClickListener(this);
       }
        LeftBack.setOnClickListener(this);
    }
    //自定义webchromeclient类
    WebChromeClient wvcc = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title replaces the bar text only when no title_name was passed and the title
            // does not start with "http".
            if(!CommonTools.isEmpty(title) && !title.startsWith("http") && CommonTools.isEmpty(titleName) && !CommonTools.isEmpty(urlStr)){
                titleTv.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts instead of reloading, so onHsCreate rebuilds the URL with the now-logged-in
        // client_id. The original url extra is reused rather than the rewritten one, so parameters
        // are not appended twice.
        if(mWebView !=null &&  isReLoadWebview && Config.isLogined){
            isReLoadWebview = false;
            Intent mintent = new Intent(PushMessageActivity.this,PushMessageActivity.class);
            mintent.putExtra("title_name",titleName);
            mintent.putExtra("url",getIntent().getStringExtra("url"));
            startActivity(mintent);
            finish();
        }
        StatisticsUtils.umOnResume(PushMessageActivity.this, "PushMessageActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(PushMessageActivity.this, "PushMessageActivity");
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        if(v.getId() ==R.id.iv_title_left_opt){
            finish();
        }else if(v.getId() ==R.id.iv_title_right_opt){
            if(Config.getProjectInt() == 0){
                // Asks the page for its title through js_lib.getTitle. evaluateJavascript needs
                // API 19, hence the NewApi suppression. The result arrives JSON-encoded, so a
                // string value comes back wrapped in quotes.
                mWebView.evaluateJavascript("javascript:js_lib.getTitle()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            shareTitle = s;
                        }
                        String brief_default = HsConfiguration.getInstance().getConfig("share_description");

                        // The share URL is derived from urlStr the same way as for the bridge,
                        // with the configured share_description as the brief.
                        ShareTools.shareUrl(getShareUrl(urlStr.replace("&client_id=" + clientId, "")), shareTitle, brief_default, null, PushMessageActivity.this);
                    }
                });

            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history before closing the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleLeftHomeButton();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }


    public void handleLeftHomeButton(){
        // The URL is read before goBack, so the title lookup uses the page being left.
        if(mWebView.canGoBack()){
            String url =  mWebView.getUrl();
            mWebView.goBack();
            String title = titleMap.get(url);
            if(!CommonTools.isEmpty(title)){
                titleTv.setText(title);
                titleName = title;
            }
        }else{
            finish();
        }
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Appends share_flag=1 with the right separator: "x?" becomes "x?share_flag=1", "x" becomes
     * "x?share_flag=1", and "x?a=1" becomes "x?a=1&share_flag=1". An empty input falls to the last
     * branch and yields "&share_flag=1".
     */
    private String getShareUrl(String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl)
                && shareUrl.substring(shareUrl.length() - 1, shareUrl.length()).equals("?")) {
            shareUrl = shareUrl + "share_flag=" + 1;
        } else if (!TextUtils.isEmpty(shareUrl) && !shareUrl.contains("?")) {
            shareUrl = shareUrl + "?share_flag=" + 1;
        } else {
            shareUrl = shareUrl + "&share_flag=" + 1;
        }
        return shareUrl;
    }

    /**
     * Returns the input unchanged when it is empty. Otherwise it appends with "&", so the URL must
     * already have a query part. font_size is 0 when the stored scale is 0, and 1 for any other
     * value. If encryption throws, the plain uid is used.
     */
    private String resetUrl(String urlStr) {

        String mUrl = urlStr;
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(urlStr)) {
            if (Config.isLogined) {
                clientId = Config.getLoginUid();
            }
            //字体大小
            int fontSize = 0;
            int fontScale = (Integer) HSSharedPreferencesUtils.getParam("font_sise_key", 0);

            if (fontScale == 0) {
                fontSize = 0;
            } else {
                fontSize = 1;
            }

            try {
                if (Config.isLogined) {
                    clientId = SecurityUtil.encrypt(clientId, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            sb.append(urlStr)
                  .append("&font_size=").append(fontSize)
                  .append("&client_id=").append(clientId);
            mUrl = sb.toString();
        }
        return mUrl;
    }


    /**
     * 同步一下cookie
     */
    public  void synCookies(Context context, String url,String value) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, value);
        CookieSyncManager.getInstance().sync();
    }
}
