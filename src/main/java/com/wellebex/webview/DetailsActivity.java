/*
 * Hosts a web page under a title bar, taking the URL from intent extras and reporting page titles
 * and load progress back to the bar. onHsCreate stores the running page in a static field, builds
 * the URL in getLoadUrl, sets a deviceId cookie for it and loads it. The title bar is filled from
 * the same intent. getLoadUrl also fills shareUrl, which getShareUrl tags with share_flag=1 for
 * the share icon and the script bridge. A static reload flag lets the page reopen itself after a
 * login started from the web content.
 */
package com.wellebex.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.base.R;
import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.SecurityUtil;
import com.wellebex.winner.um.ShareTools;
import com.wellebex.winner.um.StatisticsUtils;

/**
 * 详情页面
 */

public class DetailsActivity extends HsAbstractActivity implements View.OnClickListener, ZzbWebview.OnWebViewTitle, ZzbWebview.OnProgressBarHorizontal {

    protected ImageView backIv;
    protected TextView titleTv;
    protected ImageView centerTitleIv;
    protected ImageView rightImage;
    protected TextView rightTitleTv;
    protected ZzbWebview mWebview;
    protected String mUrl = "";
    protected String shareUrl = "";
    protected String clientId = "";
    protected ViewGroup webRootView;
    protected Intent intent;
    /**
     * Static and shared with the script bridge: it is set when the page asks for login, and read
     * and cleared in onResume.
     */
    public static boolean isReLoadWebview = false;
    /**
     * Intent extra keys read here and by the script bridge when it opens pages.
     */
    public static String TITLE = "title";
    public static String SHATR_TITLE = "share_title";
    public static String FLAG = "flag";
    public static String JUMPLINK = "jumpLink";
    public static String ISSHOWCENTERIV = "isShowCenterIv";
    public boolean isToMainAct = false;
    /**
     * Holds the most recently created page; set in onHsCreate and read through getInstance.
     */
    static DetailsActivity detailsActivity = null;
    protected String mTitle = "";
    protected String shareTitle = "";
    private ProgressBar mProgressBar;

    /**
     * Returns the page stored by onHsCreate. Only when none is stored does it make a new instance,
     * under the class lock, checking twice so two threads don't both create one.
     */
    public static DetailsActivity getInstance() {
        if (detailsActivity == null) {
            synchronized (DetailsActivity.class) {
                if (detailsActivity == null) {
                    detailsActivity = new DetailsActivity();
                }
            }
        }
        return detailsActivity;
    }

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onHsCreate() {
        detailsActivity = this;
        // The intent must be read before getLoadUrl, which takes the flag and the link from it.
        intent = getIntent();
        webRootView = (ViewGroup) content.findViewById(R.id.web_rootview);
        mProgressBar = (ProgressBar) content.findViewById(R.id.progressbar_webview);
        mWebview = (ZzbWebview) content.findViewById(R.id.m_webview);
        mWebview.setParentView(webRootView);
        mWebview.setOnWebViewTitle(this);
        mWebview.setOnProgressBarHorizontal(this);
        String urls = getLoadUrl();
        // The cookie is set before loadUrl so the first request already carries the deviceId
        // value.
        synCookies(this, urls, "deviceId="+CommonTools.getImei(this));
        mWebview.loadUrl(urls);
    }

    @Override
    protected void onHsTitleCreate() {
        // Reads intent below, which is assigned in onHsCreate, so this relies on onHsCreate having
        // run first.
        backIv = (ImageView) title.findViewById(R.id.iv_title_left_opt);
        titleTv = (TextView) title.findViewById(R.id.tv_title);
        centerTitleIv = (ImageView) title.findViewById(R.id.iv_title_center);
        rightTitleTv = (TextView) title.findViewById(R.id.tv_title_right_opt);
        rightImage = (ImageView) title.findViewById(R.id.iv_title_right_opt);
        // 这里从intent中获取标题名称
        mTitle = intent.getStringExtra(TITLE);
        // A non-empty title extra fixes the bar text; getTitle then leaves it alone.
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }

        boolean isshow = intent.getBooleanExtra(ISSHOWCENTERIV, false);
        // With the center-image flag, the center image replaces the text title and the share icon
        // is shown and wired up; without the flag, no share click is handled.
        if (isshow) {
            centerTitleIv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.zx_share_image);
            rightImage.setOnClickListener(this);
        }
        backIv.setImageResource(R.drawable.back_image);
        backIv.setOnClickListener(this);
    }

    /**
     * Page-title callback from the web view. It writes only when no title extra was given, and
     * falls back to the fixed text when the page title is empty.
     */
    @Override
    public void getTitle(String title) {
        if (titleTv != null && TextUtils.isEmpty(mTitle)) {
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            } else {
                titleTv.setText("详情页面");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebview != null) {
            // After a login started from the page, the page is reopened as a "zx" page with the
            // same link, so getLoadUrl runs again and appends the new client id. The old page is
            // then finished. The flag is cleared first so the new page doesn't reopen itself.
            if (isReLoadWebview && Config.isLogined) {
                isReLoadWebview = false;
                Intent mintent = new Intent(this, DetailsActivity.class);
                mintent.putExtra(FLAG, "zx");
                mintent.putExtra(JUMPLINK, intent.getStringExtra(JUMPLINK));
                startActivity(mintent);
                finish();
            }
        }
        StatisticsUtils.umOnResume(this, "DetailsActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "DetailsActivity");
    }

    /**
     * 更新横向进度条，加载完成时隐藏
     */
    @Override
    public void setProgressHorizontal(int newProgress) {
        // At 100 the bar is hidden; any lower value shows it again if it was hidden, so a later
        // navigation makes it reappear.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(newProgress);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // 返回
        if (v.getId() == R.id.iv_title_left_opt) {
            // The back icon steps back through the page history before it leaves the activity.
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                finish();
            }
        }
        // 分享
        else if (v.getId() == R.id.iv_title_right_opt) {
            // The share title comes from the intent first. If that is empty, it is asked from the
            // page's js_lib.getTitle(), and sharing happens in the async callback only when a
            // non-empty value comes back.
            shareTitle = intent.getStringExtra(SHATR_TITLE);

            final String description = HsConfiguration.getInstance().getConfig("share_description");
            if (TextUtils.isEmpty(shareTitle)) {
                mWebview.evaluateJavascript("javascript:js_lib.getTitle()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            shareTitle = value;
                            ShareTools.shareUrl(getShareUrl(), shareTitle, description, null, DetailsActivity.this);
                        }
                    }
                });
            } else {
                ShareTools.shareUrl(getShareUrl(), shareTitle, description, null, this);
            }
        }
    }

    /**
     * Chooses the URL from the flag and jumpLink extras and fills mUrl and shareUrl. A null or
     * unlisted flag leaves both as they were, which is the empty string on the first call.
     */
    private String getLoadUrl() {

        String flag = intent.getStringExtra(FLAG);
        String jumpLink = intent.getStringExtra(JUMPLINK);

        if (Config.isLogined) {
            // This is the raw login uid; only the "zx" case below encrypts it.
            clientId = Config.getLoginUid();
        }
        if (flag != null) {
            switch (flag) {
                case "welcome_ad":
                    // Welcome-ad links load as given and set isToMainAct; shareUrl stays empty, so
                    // getShareUrl returns it empty.
                    isToMainAct = true;
                    mUrl = jumpLink;
                    break;
                case "zx":
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(jumpLink)) {
                        int fontSize = 0;
                        // Any stored index other than 0 maps to font size 1.
                        Integer fontSizeIndex = (Integer) HSSharedPreferencesUtils.getParam("font_sise_key", 0);
                        if (fontSizeIndex == 0) {  //正常字号
                            fontSize = 0;
                        } else {    //大号字号
                            fontSize = 1;
                        }

                        try {
                            if (Config.isLogined) {
                                clientId = SecurityUtil.encrypt(clientId, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Example: link "a?id=5", font index 0 and encrypted id E give mUrl
                        // "a?id=5&font_size=0&client_id=E" and shareUrl "a?id=5&font_size=0". When
                        // logged out, clientId is empty, and removing "&client_id=" gives the same
                        // shareUrl.
                        sb.append(jumpLink).append("&font_size=").append(fontSize).append("&client_id=").append(clientId);
                        mUrl = sb.toString();
                        shareUrl = sb.toString().replace("&client_id=" + clientId, "");
                    }
                    break;
                case "ad":
                case "banner":
                case "zx_stock":
                case "news_details":
                case "image":
                case "hq_bottom_web":
                case "special":
                case "special_details":
                case "newstock_calendar":
                    // These flags load and share the link unchanged, and only when it is
                    // non-empty.
                    if (!TextUtils.isEmpty(jumpLink)) {
                        mUrl = jumpLink;
                        shareUrl = jumpLink;
                    }
                    break;
            }
        }

        return mUrl;
    }

    public String getShareUrl() {
        // An empty shareUrl is returned as is. Otherwise share_flag=1 is added straight after a
        // trailing "?", after a new "?" when there is no query, and after "&" in all other cases.
        // For example, "a" gives "a?share_flag=1", "a?" gives "a?share_flag=1", and "a?id=5" gives
        // "a?id=5&share_flag=1".
        return TextUtils.isEmpty(shareUrl) ? shareUrl : shareUrl.substring(shareUrl.length()-1,shareUrl.length()).equals("?")? shareUrl+"share_flag=1" : !shareUrl.contains("?") ? shareUrl+"?share_flag=1" : shareUrl+"&share_flag=1";
    }

    @Override
    public void onBackPressed() {
        // Unlike the title back icon, the system back key leaves the activity without stepping
        // back through page history.
        super.onBackPressed();
    }

    /**
     * h5 同步cookie
     */
    public void synCookies(Context context, String url, String cookies) {
        // The sync manager must exist before its getInstance().sync() call below. Session cookies
        // are dropped before the given cookie is set for the url.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放webview资源
        if (mWebview != null) {
            // Releases the web view's children and then the view itself; mWebview is null only
            // when onHsCreate didn't run.
            mWebview.removeAllViews();
            mWebview.destroy();
        }
    }
}
