/*
 * Hosts the app's main screen: a bottom RadioGroup switches among five tab fragments that share
 * one container, and only the visible tab is shown while the others stay hidden. The home tab is
 * added in onHsCreate, and each other tab is built and added the first time its button is checked,
 * then reused by show/hide. onHsCreate also builds the version update dialog and asks the server
 * for the latest version, showing the dialog when the server's version compares higher than the
 * installed one. The back key either leaves full-screen video or opens an exit confirmation, and
 * each resume opens any pending push message detail.
 */
package com.wellebex.cfw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cfw.userinfo.UserInfoFragment;

import com.cfbond.cfw.R;
import com.wellebex.base.HsAbstractActivity;
import com.wellebex.cfw.dialog.VersionUpdateDialog;
import com.wellebex.cfw.interfaces.UpdateDialogInterface;
import com.wellebex.cfw.modle.VersionUpdateModle;
import com.wellebex.cfw.service.AppUpgradeService;
import com.wellebex.cfw.utils.Tools;
import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.mystockquote.MyStockQuoteFragment;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.StatusBarUtil;
import com.wellebex.vedio.JZVideoPlayer;
import com.wellebex.vedio.JZVideoPlayerManager;
import com.wellebex.winner.home.HomeFragment;
import com.wellebex.winner.home.VideoFragment;
import com.wellebex.winner.home.WealthFragment;
import com.wellebex.winner.um.StatisticsUtils;
import com.wellebex.winner.um.UmApplication;
import com.wellebex.winner.um.activity.PushMessageActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import utils.OKhanlder;
import utils.OkHttpUtils;

/**
 * 项目主界面
 */
public class MainActivity extends HsAbstractActivity {
    /**
     * Set by ButterKnife.bind in onHsCreate and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.main_bottom_menu_view)
    RadioGroup bottomMenuBtns;//底部按钮组

    /**
     * Created along with the activity, so runnables posted to it run on the main thread; the
     * version callback uses it to touch the dialog.
     */
    Handler handler=new Handler();
    HomeFragment homeFragment;
    FragmentManager fm;//Fragment管理
    /**
     * Tab currently visible; checkedChanged hides it before showing the new one, and it is never
     * null after onHsCreate.
     */
    Fragment currentFragment;//当前Fragment
    /**
     * The four tab fields below stay null until their button is first checked, which lets
     * checkedChanged tell "add" from "show".
     */
    UserInfoFragment userInfoFragment;
    WealthFragment wealthFragment;
    VideoFragment videoFragment;
    MyStockQuoteFragment myStockQuoteFragment;
    /**
     * Looked up in onStart from the home fragment's layout, not from the activity's own views.
     */
    ImageButton CFWlogo;

    /**
     * Latest server version info, replaced on each successful response in initGetVersion.
     */
    private VersionUpdateModle versionUpdateModle;
    /**
     * Built once in onHsCreate and reused for every update prompt.
     */
    private VersionUpdateDialog versionUpdateDialog;

    @Override
    protected Integer getTitleLayoutId() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.cfw_activity_main;
    }

    /**
     * 跳转到推送信息详情
     */
    public void forwardPushDetail() {
        // Reads the intent the activity was started with; the push extras must be on this intent.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("is_open", false)) {
            Intent detailIntent = new Intent(this, PushMessageActivity.class);
            detailIntent.putExtra("url", intent.getStringExtra("open_url"));
            startActivity(detailIntent);
            // Clearing the flag on the same intent object keeps later onResume calls from opening
            // the detail screen again.
            intent.putExtra("is_open", false);
        }
    }


    @Override
    protected void onHsCreate() {
        // Binding must come before the listener below, since bottomMenuBtns is null until
        // ButterKnife fills it.
        unbinder=ButterKnife.bind(this);
        homeFragment = new HomeFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Only the home tab is added up front; it is the starting currentFragment that the first
        // tab change hides.
        fragmentTransaction.add(R.id.main_content_layout, homeFragment);
        fragmentTransaction.commit();
        currentFragment=homeFragment;

        //设置状态栏颜色
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color._2388F0), 255);
        // The RadioGroup only reports real changes, so checking the already-selected button does
        // not rebuild or reshow a tab.
        bottomMenuBtns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                checkedChanged(id);
            }
        });
        // Handles the update dialog's buttons: close and continue just dismiss, and update starts
        // the download service.
        UpdateDialogInterface selectInterface=new UpdateDialogInterface() {
            @Override
            public void onClick(View v,VersionUpdateModle modle) {
                switch (v.getId()) {
                    case R.id.close_update_dialog_button:
                        versionUpdateDialog.dismiss();
                        break;
                    case R.id.update_btn:
                            Intent startIntent = null;
                            // With a null model the update button does nothing and the dialog
                            // stays open.
                            if (modle != null) {
                                // An empty url or the literal text "null" counts as no download
                                // source: a toast is shown and the dialog stays open.
                                if (TextUtils.isEmpty(modle.getUpdateUrl()) || "null".equals(modle.getUpdateUrl())) {
                                    HSToast.showToast(MainActivity.this, "暂无市场可更新", Toast.LENGTH_SHORT);
                                } else {
                                    startIntent = new Intent(MainActivity.this, AppUpgradeService.class);
                                    // The service reads the download address from the
                                    // "mDownloadUrl" extra.
                                    startIntent.putExtra("mDownloadUrl", modle.getUpdateUrl());
                                    startService(startIntent);
                                    versionUpdateDialog.dismiss();
                                    HSToast.showToast(MainActivity.this, "正在更新,请稍等", Toast.LENGTH_SHORT);
                                }
                            }
                        break;
                    case R.id.continue_use_btn:
                        versionUpdateDialog.dismiss();
                        break;
                    default:;
                }

            }
        };
        // Created before initGetVersion so the network callback always finds the dialog ready.
        versionUpdateDialog = new VersionUpdateDialog(this, selectInterface);

        initGetVersion();
    }
    /**
     * 检测更新
     */
    @SuppressLint("HandlerLeak")
    private void initGetVersion() {
        // The server is told the platform through the single "type" parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Android");
        OkHttpUtils.getEnqueue("https://app.newsportal.example/portal_app/portal_app/App.getVersion.action", params,new OKhanlder() {
            @Override
            public void handleError(int id, Object error) {
                // The error is turned into a string before posting, so the runnable only keeps
                // that final text.
                final String Tstr=error.toString();
                // Resolves to the callback object's own post, unlike handleData, which goes
                // through the activity's handler field.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, Tstr,Toast.LENGTH_LONG ).show();
                    }
                });
            }

            @Override
            public void handleData(int id, Object data) {
                final String result = data.toString();
                try {
                    // Each get below throws JSONException when its key is missing, so a response
                    // lacking any of the five keys shows no dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    final String newVersion = jsonObject.get("version").toString();
                    String type = jsonObject.get("type").toString();
                    String ifc = jsonObject.get("ifc").toString();
                    String remark = jsonObject.get("remark").toString();
                    String url = jsonObject.get("url").toString();

                    versionUpdateModle = new VersionUpdateModle();
                    versionUpdateModle.setVersion(newVersion);
                    versionUpdateModle.setType(type);
                    versionUpdateModle.setIfc(ifc);
                    versionUpdateModle.setUpdateUrl(url);
                    versionUpdateModle.setRemark(remark);
                    // The server version is passed first, and only a positive result leads to a
                    // prompt; zero or negative leaves the dialog hidden.
                    int code = Tools.compareVersion(newVersion, Tools.getLocalVersion(MainActivity.this));
                    if (code > 0) {
                        // When ifc is exactly "true" the continue button is made visible, so the
                        // user can skip the update; any other value shows the dialog without that
                        // call.
                        if ("true".equals(ifc)) {
                            // Dialog calls go through handler because this callback may not be on
                            // the main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    versionUpdateDialog.show();
                                    versionUpdateDialog.setVersionUpdatemodle(versionUpdateModle, handler);
                                    versionUpdateDialog.setContinueUseBtnVisible();
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    versionUpdateDialog.show();
                                    versionUpdateDialog.setVersionUpdatemodle(versionUpdateModle, handler);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; no toast or dialog follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void handleNoData(int id, Object error) {
                final String Tstr=error.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this,Tstr ,Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onHsTitleCreate() {

    }

    /**
     * 底部菜单选中状态改变
     * @param id
     */
    private void checkedChanged(int id){
        // Every id falls to the empty default in changeTitleView, so this call changes nothing.
        changeTitleView(id);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The old tab is hidden in the same transaction that shows the new one, so both changes
        // are committed together.
        if(currentFragment!=null)
            fragmentTransaction.hide(currentFragment);
        switch (id) {
            case R.id.main_home_btn:
                // homeFragment is never null here, since onHsCreate added it before any tab
                // change.
                fragmentTransaction.show(homeFragment);
                fragmentTransaction.commit();
                currentFragment=homeFragment;
                //设置状态栏颜色
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color._2388F0), 255);
                break;
            case R.id.main_vedio_btn:
                // First visit creates and adds the fragment; later visits only show the existing
                // instance, keeping its state.
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    fragmentTransaction.add(R.id.main_content_layout, videoFragment);
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.show(videoFragment);
                    fragmentTransaction.commit();
                }
                // Set after the commit so the next change hides this tab.
                currentFragment = videoFragment;
                //设置状态栏颜色
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color._FFFFFF_100), 255);
                break;
            case R.id.main_quote_btn:
                //设置状态栏颜色
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color._FFFFFF_100), 255);
                // Same lazy create-then-show pattern as the other tabs, with the status bar color
                // set before the transaction.
                if(myStockQuoteFragment==null){
                    myStockQuoteFragment=new MyStockQuoteFragment();
                    fragmentTransaction.add(R.id.main_content_layout, myStockQuoteFragment);
                    fragmentTransaction.commit();
                }  else{
                    fragmentTransaction.show(myStockQuoteFragment);
                    fragmentTransaction.commit();
                }
                currentFragment= myStockQuoteFragment;
                break;
            case R.id.main_wealth_btn:
                if (wealthFragment==null) {
                    wealthFragment = new WealthFragment();
                    fragmentTransaction.add(R.id.main_content_layout, wealthFragment);
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.show(wealthFragment);
                    fragmentTransaction.commit();
                }
                currentFragment= wealthFragment;
                //设置状态栏颜色
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color._FFFFFF_100), 255);
                break;
            case R.id.main_mine_btn:
                // Also reached by tapping the logo in the home layout, which checks this button
                // from onStart.
                if(userInfoFragment==null){
                    userInfoFragment=new UserInfoFragment();
                    fragmentTransaction.add(R.id.main_content_layout, userInfoFragment);
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.show(userInfoFragment);
                    fragmentTransaction.commit();
                }
                currentFragment= userInfoFragment;
                //设置状态栏颜色
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color._FFFFFF_100), 255);
                break;
            // An unknown id leaves currentFragment hidden and uncommitted, since no commit runs on
            // this path.
            default:break;
        }
    }

    /**
     * Hook keyed by the checked button id; it has no cases now.
     */
    private void changeTitleView(int id) {
        switch (id) {
            default:
                break;
        }
    }

    /**
     * 重写物理返回键
     *
     * @param keyCode 按键码
     * @param event   事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is always reported as handled, so the activity is never finished directly
        // from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 2: 全屏播放
            if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen == 2) {
                JZVideoPlayer.backPress();
            } else {
                showExitDialog(this);
            }
            result = true;
        } else {
            // All other keys go to the normal handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Builds a confirm dialog with no body content, so getView takes no WebView path and wires the
     * cancel button.
     */
    public void showExitDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog mAlertDialog = builder.create();
        // Example: the title becomes "确定退出" plus the app name string plus "?".
        View view = MainActivity.getView(activity, mAlertDialog, R.layout.alert_dialog_default, "确定退出" + activity.getResources().getString(R.string.cf_app_name) + "?", null, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭服务
                stopService(new Intent(MainActivity.this, AppUpgradeService.class));
                HsConfiguration.getInstance().exitApplication();
                mAlertDialog.dismiss();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public static View getView(final Context context, final AlertDialog dialog, int layoutId, String title, String content, Boolean btnOnly) {
        View view = View.inflate(context, layoutId, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null content leaves the WebView as the layout defines it.
        if (content != null) {
            WebView webview = (WebView) view.findViewById(R.id.tv_content);
            webview.setVisibility(View.VISIBLE);
            if (!(content.startsWith("http://") || content.startsWith("https://"))) {
                // Newlines become HTML line breaks, e.g. "a\nb" becomes "a<br/>b", because HTML
                // would otherwise collapse them.
                content = content.replace("\n", "<br/>");
                webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dpToPx(76)));
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDefaultTextEncodingName("utf-8");
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
                webview.setWebViewClient(new WebViewClient() {
                    // Set by onReceivedError and checked when the page finishes.
                    private boolean error;

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        error = true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The dialog is shown again only after a load without errors, and only if
                        // the activity is not finishing; context must be an Activity for this
                        // cast.
                        if (!error) {
                            if (!((Activity) context).isFinishing())
                                dialog.show();
                        }
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webview.addJavascriptInterface(context, "myObject");
                }
                webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.dpToPx(200)));
                webview.getSettings().setSavePassword(false);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDefaultTextEncodingName("utf-8");
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webview.loadUrl(content);
            }
        }
        // With btnOnly the two-button bar is hidden and only the single OK button appears;
        // otherwise cancel is wired to dismiss.
        if (btnOnly) {
            view.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            view.findViewById(R.id.btn_only_ok).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Shown before the window attributes are read and before setContentView, so the width and
        // content apply to the shown dialog.
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog window is fixed at 250dp wide, converted to pixels for the current screen.
        lp.width = CommonTools.dpToPx(250);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(view);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart, when the home fragment added in onHsCreate has its view, so
        // getView() refers to its layout.
        CFWlogo = (ImageButton) homeFragment.getView().findViewById(R.id.cfw_logo);
        CFWlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the button goes through the RadioGroup listener, so checkedChanged
                // switches to the mine tab as if it were tapped.
                bottomMenuBtns.check(R.id.main_mine_btn);
            }
        });
    }
    @Override
    protected void onDestroy() {
       super.onDestroy();
        // Unbinds after the base class teardown; the bound views must not be used after this.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a push intent is handled both on first launch and when
        // returning to the activity.
        forwardPushDetail();
        boolean isShow = (boolean) HSSharedPreferencesUtils.getParam("is_show_log", false);
        if (isShow) {
            Toast.makeText(this, "token===" + UmApplication.TOKEN + "===error====" + UmApplication.ERROR, Toast.LENGTH_LONG).show();
        }
        // The resume and pause statistics calls use the same page name, so the two pair up.
        StatisticsUtils.umOnResume(this, "cfwMainActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "cfwMainActivity");
    }
}
