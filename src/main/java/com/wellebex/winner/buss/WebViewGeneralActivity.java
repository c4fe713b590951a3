/*
 * Shows a web page from the launching intent's url in a WebView with a title bar, optional share
 * buttons and a network error view with a reload button. Links tapped inside the page pass through
 * HelpClient, which records the current title for each new URL in titleMap and pushes the URL onto
 * urlList; PDF links open a separate activity instead. The back button and handleLeftHomeButton
 * step back through history, and titleMap lets the title bar show the earlier page's title again.
 * The error flag set by onError is read and cleared on the next finished page load, which switches
 * between the error view and the share controls.
 */
package com.wellebex.winner.buss;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.quote.web.GeneralWebClient;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.NavigationBarUtil;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.utils.StringUtils;
import com.wellebex.winner.um.ShareTools;
import com.wellebex.winner.um.StatisticsUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewGeneralActivity extends HsAbstractActivity implements View.OnClickListener {

    private WebView mWebView;
    protected TextView titleTv;
    private ImageView shareButton;
    private String titleName;
    //是否跳转失败
    private boolean error;
    private View errorView;
    private Button btReload;
    private String urlStr;
    private LinearLayout bottomShare;
    private LinearLayout shareWx;
    private LinearLayout shareFriend;

    /**
     * Compared only with "true"; initData may set it to null when the extra is missing, and every
     * check uses "true".equals so null counts as hidden.
     */
    private String isShow = "false";
    private ImageView LeftBack;//导航栏左侧返回按钮
    private String shareImageUrl;
    private String shareTitle;
    private LoadingGifView loadingGifView;
    //存储URL与标题
    private Map<String, String> titleMap = new HashMap<>();

    private List<String> urlList = new ArrayList<String>();

    // Title button事件响应实现类
    protected View.OnClickListener mTitleButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                handleLeftHomeButton();
            }
        }
    };
    /**
     * Set when a back step restored a title; the next onPageFinished clears it and repeats the
     * titleMap lookup for the URL that finished loading.
     */
    boolean isReloadTitle = false;
    WebChromeClient wvcc = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (CommonTools.isEmpty(title) || title.startsWith("http")) {

            } else {
                if (CommonTools.isEmpty(titleName)) {
                    if (!CommonTools.isEmpty(urlStr)) {
                        if ("金融查".equals(title) || "登录".equals(title)) {

                        } else {

                        }
                    }
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.web_general_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.buss_web_general_layout;
    }

    /**
     * 标题栏组件初始化
     */
    @Override
    protected void onHsTitleCreate() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(titleName);
        LeftBack = (ImageView) findViewById(R.id.iv_title_left);
        LeftBack.setOnClickListener(this);
        bottomShare = (LinearLayout) findViewById(R.id.bottom_share);
        shareWx = (LinearLayout) findViewById(R.id.share_weixin);
        shareFriend = (LinearLayout) findViewById(R.id.share_weixin_friend);
        shareWx.setOnClickListener(this);
        shareFriend.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.iv_title_share);
        if ("true".equals(isShow)) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
            bottomShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(Integer titleLayoutId, int contentLayoutId) {
        super.initView(titleLayoutId, contentLayoutId);
        // Only devices reporting a navigation bar get the content root adjusted; others keep the
        // default layout.
        if (NavigationBarUtil.hasNavigationBar(this)){
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
    }


    /**
     * 功能：点击事件
     *
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_title_left) {
            // urlList holds only URLs opened from links inside the page, never the starting url,
            // so each back press here pops one entry per goBack and the activity closes once no
            // entries remain.
            if (urlList.size() > 0) {
                mWebView.goBack();
                urlList.remove(urlList.size() - 1);
            } else {
                finish();
            }
        } else if (i == R.id.iv_title_share) {
            // urlStr is overwritten by every link opened inside the page, so all three share
            // actions send the latest link rather than the starting URL, while shareTitle and
            // shareImageUrl stay as the intent gave them.
            ShareTools.shareUrl(urlStr, shareTitle, shareImageUrl, this);
        } else if (i == R.id.share_weixin) {
            ShareTools.share(urlStr, shareTitle, SHARE_MEDIA.WEIXIN, shareImageUrl, this);
        } else if (i == R.id.share_weixin_friend) {
            ShareTools.share(urlStr, shareTitle, SHARE_MEDIA.WEIXIN_CIRCLE, shareImageUrl, this);
        }
    }


    @Override
    protected void onHsCreate() {
        mWebView = (WebView) findViewById(R.id.wv_general);
        // A color of 0 is fully transparent in ARGB, so whatever lies behind the WebView shows
        // until the page paints.
        mWebView.setBackgroundColor(0); // 设置背景色
        errorView = findViewById(R.id.FL_network_error);
        btReload = (Button) findViewById(R.id.BT_reload);

        StatusBarUtil.setColor(this,getResources().getColor(R.color._FFFFFF_100),255);

        initData();
        initEvent();

    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    private void initData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置js可用
        // 开启 DOM storage 功能
        webSettings.setDomStorageEnabled(true);
        // With JavaScript enabled, these three named bridge objects are removed so page scripts
        // cannot call them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.setWebViewClient(new HelpClient(this, errorView));
        mWebView.setWebChromeClient(wvcc);
        Intent intent = getIntent();
        urlStr = intent.getStringExtra("url");
        isShow = intent.getStringExtra("is_show_share_button");
        titleName = intent.getStringExtra("title_name");
        shareTitle = intent.getStringExtra("share_title");
        shareImageUrl = intent.getStringExtra("share_image_url");

        // The loading animation is created only here, together with the first load; with no url,
        // nothing loads and loadingGifView stays null.
        if (!CommonTools.isEmpty(urlStr)) {
            loadingGifView = new LoadingGifView(this);
            loadingGifView.startLoading(mWebView);
            mWebView.loadUrl(urlStr);
        }
        // The starting URL maps to its own title, so a back step from a page whose stored title is
        // missing does not change this entry.
        if (!CommonTools.isEmpty(urlStr) && !CommonTools.isEmpty(titleName)) {
            titleMap.put(urlStr, titleName);
        }
    }

    /**
     * 初始化事件
     */

    private void initEvent() {
        btReload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }

    /**
     * The URL is read before goBack because titleMap is keyed by the page being left. For example,
     * on page A titled "X" a link to B stores B→"X"; going back from B looks up B, gets "X" and
     * puts it back in the title bar.
     */
    public void handleLeftHomeButton() {
        if (mWebView.canGoBack()) {
            String url = mWebView.getUrl();
            mWebView.goBack();
            String title = titleMap.get(url);
            if (!CommonTools.isEmpty(title)) {
                isReloadTitle = true;
                titleTv.setText(title);
                titleName = title;
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void finish() {
        // Every finish path runs this, including the back buttons when no history remains.
        mWebView.getSettings().setDisplayZoomControls(false);
        super.finish();
    }

    /**
     * 视图处于活动状态时候的回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "WebViewGeneralActivity");
    }

    /**
     * 视图处于非活动状态时候的回调
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "WebViewGeneralActivity");
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * 功能：重写回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 自定义webViewClient
    private final class HelpClient extends GeneralWebClient {

        public HelpClient(Context context, View errorView) {
            super(context, errorView);
        }

        // 设置加载结束时的动作
        @Override
        public void onPageFinished(WebView view, String url) {
            // 停止加载动画
            btReload.setClickable(true);
            loadingGifView.stopLoading(mWebView);
            // error is reset here, so a failed load shows the error view only until the next load
            // finishes without onError being called.
            if (error) {
                error = false;
                errorView.setVisibility(View.VISIBLE);
                bottomShare.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            } else {
                if ("true".equals(isShow)) {
                    bottomShare.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                }
                errorView.setVisibility(View.GONE);
                if (isReloadTitle == true) {
                    isReloadTitle = false;
                    String title = titleMap.get(url);
                    if (!CommonTools.isEmpty(title)) {
                        isReloadTitle = true;
                        titleTv.setText(title);
                        titleName = title;
                    }
                }
            }
        }

        @Override
        public void onError(WebView view, int errorCode, String description, String failingUrl) {
            // 标记加载出错
            error = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL is passed to the superclass with a null view and an empty string
            // instead of being loaded.
            if (CommonTools.isEmpty(url)) {
                return super.shouldOverrideUrlLoading(null, "");
            } else {
                try {
                    // Records the title shown before the new page loads, which is the title of the
                    // page holding the link; an existing entry is left unchanged, so revisiting a
                    // URL keeps its first title.
                    if (!titleMap.containsKey(url)) {
                        titleMap.put(url, titleTv.getText().toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                urlStr = url;
                // Any URL containing "pdf" anywhere, not just as an extension, is handed to the
                // PDF activity and is neither loaded here nor added to urlList, so back presses do
                // not count it.
                if (urlStr.contains("pdf")) {
                    Intent inOpenPdf = new Intent();
                    if (!TextUtils.isEmpty(urlStr)) {
                        inOpenPdf.putExtra("filename", StringUtils.parseName(urlStr));
                    }
                    inOpenPdf.putExtra("pdfurl", urlStr);
                    inOpenPdf.putExtra("baseUrl","https://pdf-host.example/");
                    // The target activity is named by a class string within this package, so
                    // renaming that class breaks this launch without any compile error.
                    ComponentName cn = new ComponentName(getPackageName(), "com.wellebex.info.info_publish.view.OpenPdfActivity");
                    inOpenPdf.setComponent(cn);
                    startActivity(inOpenPdf);
                } else {
                    // Loading it here and adding it to urlList keeps one urlList entry for each
                    // in-page link, which the title bar back button pops one at a time.
                    view.loadUrl(urlStr);
                    urlList.add(urlStr);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        }

    }

}
