/*
 * Shows the digital newspaper page in a web view and, for a logged-in user, first runs a digital
 * login through the presenter. toReqDLogin builds a random session id and sends it with the stored
 * token. The presenter answers with reqSuccess, which stores that id as a session cookie before
 * loading the page, or with reqFailed, which loads the page without it. onResume repeats the login
 * when Config marks a return from login, and clears cookies and reloads after a logout that
 * followed a login attempt.
 */
package com.wellebex.info.home.digital_news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.HsAbstractFragment;
import com.wellebex.config.Config;
import com.wellebex.info.R;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.webview.ZzbWebview;

import java.security.SecureRandom;

public class DigitalNewsFragment extends HsAbstractFragment implements DigitalNewsContract.DigitalNewsView{

    RelativeLayout mRootView;

    ZzbWebview webView;

    boolean isReqBack;

    DigitalNewsContract.DigitalNewsPresenter mPresenter;

    Activity mActivity;

    boolean isReqLogin;

    private static final SecureRandom SESSION_RANDOM = new SecureRandom();

    private String coSessionId = "";

    /**
     * Creating the presenter is enough to wire it, because its constructor calls setPresenter on
     * this fragment.
     */
    public DigitalNewsFragment() {
        isReqBack = false;
        isReqLogin = false;
        new DigitalNewsPresenter(this);
    }

    /**
     * Must be called before a login is attempted, as toReqDLogin sends nothing while mActivity is
     * null.
     */
    public  void setEdActivity(Activity activity){
        mActivity = activity;
    }


    @Override
    public void setPresenter(DigitalNewsContract.DigitalNewsPresenter presenter) {
        if (presenter != null)
            this.mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_digital_news;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Config.isDigitalLoginBack is reset at the end of every resume, so this re-login runs
        // once per return.
        if (Config.isLogined && Config.isDigitalLoginBack){
            isReqBack = true;
            toReqDLogin();
        }


        // After a logout, isReqLogin triggers one cookie wipe and reload, then is cleared so later
        // resumes skip it.
        if (!Config.isLogined && isReqLogin == true){
            isReqLogin = false;
            clearCookies(getContext());
            webView.loadUrl("http://epaper.sample.example/dnis/acl.jsp");
        }

        Config.isDigitalLoginBack = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Config.isDigitalLoginBack = false;
        isReqBack = false;
    }

    @Override
    protected void initView() {
        mRootView = rootView.findViewById(R.id.digitalnews_rootview);
        webView = (ZzbWebview) rootView.findViewById(R.id.digital_web);

        webView.setParentView(mRootView);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // 加载数字报
        if (!Config.isLogined){
            webView.loadUrl("http://epaper.sample.example/dnis/acl.jsp");
        }else{
            toReqDLogin();
        }

    }

    @Override
    public View getTabTitleView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tab,null);
        TextView txt_title = v.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(R.string.digital_news);
        ImageView img_title = v.findViewById(R.id.img_title);
        img_title.setVisibility(View.GONE);
        return v;
    }


    /**
     * Drops existing session cookies, then sets the domain, path and session id values built from
     * coSessionId, which toReqDLogin filled before the request that led here; sync flushes them to
     * the web view's cookie store.
     */
    public void setCookies(Context context) {
        if(context!=null) {
            CookieSyncManager.createInstance(context);
            //创建或得到cookie管理器
            CookieManager cookieManager = CookieManager.getInstance();
            //允许接受cookie
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();

            cookieManager.setCookie(".sample.example", "Domain=.sample.example");
            cookieManager.setCookie(".sample.example", "Path=/ids");
            cookieManager.setCookie(".sample.example", "trsidsssosessionid="+coSessionId);
            CookieSyncManager.getInstance().sync();

        }
    }

    /**
     * Performs the same reset as setCookies but adds no new values, so the next load carries no
     * login session.
     */
    public void clearCookies(Context context) {
        if(context!=null) {
            CookieSyncManager.createInstance(context);
            //创建或得到cookie管理器
            CookieManager cookieManager = CookieManager.getInstance();
            //允许接受cookie
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
    }


    @Override
    public void reqSuccess(String msg) {
        // Cookies must be set before loadUrl so that the page request carries the new session id.
        setCookies(getContext());
        if (isReqBack){
            isReqBack = false;
        }
        webView.loadUrl("http://epaper.sample.example/dnis/acl.jsp");
    }

    @Override
    public void reqFailed(String msg) {
        // A failed login still loads the page, just without new cookies.
        if (isReqBack){
            isReqBack = false;
        }
        webView.loadUrl("http://epaper.sample.example/dnis/acl.jsp");
    }


    private void toReqDLogin(){
        // Set before the guard, so a later logout triggers the cookie wipe in onResume even when
        // no request was sent.
        isReqLogin = true;
        if (Config.isLogined && mPresenter != null && mActivity != null){
            // The session id is the login uid followed by 32 hex characters; the same value is
            // kept in coSessionId for setCookies and passed to the presenter.
            final String sessionId = Config.getLoginUid() + newSessionSuffix();
            coSessionId = sessionId;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String token = (String) HSSharedPreferencesUtils.getParam("token", "");
                    mPresenter.reqDigitalLogin(token,sessionId);
                }
            });
        }
    }

    /**
     * Turns 16 random bytes into 32 lowercase hex characters; b & 0xff first makes each byte
     * non-negative, so a byte of -1 becomes 255 and prints as "ff".
     */
    private static String newSessionSuffix(){
        byte[] bytes = new byte[16];
        SESSION_RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }


}
