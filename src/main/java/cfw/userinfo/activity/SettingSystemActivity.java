/*
 * Settings screen with an About entry that opens CfAboutActivity and a reset entry that wipes
 * saved data after confirmation. One shared listener tells the two taps apart by view id. Reset
 * takes two steps: resetSystem shows a confirmation dialog built by the static getView helper, and
 * that dialog's OK button calls resetData. resetData clears both preference files, then shows a
 * dialog whose OK exits the application. onHsTitleCreate uses the views found in onHsCreate, and
 * onResume and onPause report the page to the statistics helper.
 */
package cfw.userinfo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.config.HsConfiguration;
import com.wellebex.mine.R;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.utils.CommonTools;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.winner.um.StatisticsUtils;

public class SettingSystemActivity extends HsAbstractActivity{
    private RelativeLayout userTitleColor;
    private TextView titleTV;
    private ImageView leftBackIV;//返回按钮
    private TextView about;
    private TextView resetData;
    /**
     * A single listener instance is shared by the about and reset views; onClick tells them apart
     * by id.
     */
    private MyOnClickListener mMyOnClickListener = new MyOnClickListener();
    private Handler handler = new Handler();

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Ids other than these two are ignored.
            if (i == R.id.TV_reset_data) {
                resetSystem();

            } else if (i == R.id.SIV_about) {
                Intent intentAbout = new Intent(SettingSystemActivity.this, CfAboutActivity.class);
                startActivity(intentAbout);

            }
        }
    }
    @Override
    protected Integer getTitleLayoutId() {
        return R.layout.layout_base_title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_setting_layout;
    }

    @Override
    protected void onHsCreate() {
        userTitleColor = (RelativeLayout) findViewById(R.id.user_title_color);
        titleTV = (TextView) findViewById(R.id.tv_title);
        leftBackIV = (ImageView) findViewById(R.id.iv_title_left_opt);
        about = (TextView) findViewById(R.id.SIV_about);
        resetData = (TextView) findViewById(R.id.TV_reset_data);

        about.setOnClickListener(mMyOnClickListener);
        resetData.setOnClickListener(mMyOnClickListener);
    }

    @Override
    protected void onHsTitleCreate(){
        titleTV.setText("设置");
        titleTV.setTextColor(getResources().getColor(R.color.hint_info));

        leftBackIV.setImageResource(R.drawable.black_home_title_btn_back);
        leftBackIV.setOnClickListener(new View.OnClickListener() {//点击返回
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        userTitleColor.setBackgroundColor(getResources().getColor(R.color._FFFFFF_100));
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this,"SettingSystemActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this,"SettingSystemActivity");
    }


    @SuppressLint("ResourceType")
    protected void resetSystem() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // Null content skips the WebView branch, and btnOnly false wires the cancel button to
        // dismiss. getView also shows the dialog, so nothing here needs to call show.
        View view = getView(this, dialog, R.layout.alert_dialog_default, "重置系统会清除系统已经保存的数据 (如自选股，账号等数据),确定执行?", null, false);
        // The OK listener is attached by this caller, not by getView; resetData's own dialog then
        // appears over this confirmation.
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public static View getView(final Context context, final AlertDialog dialog, int layoutId, String title, String content, Boolean btnOnly) {
        View view = View.inflate(context, layoutId, null);//自定义布局
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);//标题
        tv_title.setText(title);
        // With null content the WebView's visibility is left untouched and only the title is
        // filled in.
        if (content != null) {
            WebView webview = (WebView) view.findViewById(R.id.tv_content);
            webview.setVisibility(View.VISIBLE);
            // Content starting with an http or https scheme is loaded as a page in a 200dp-tall
            // view; anything else is rendered as HTML text in a 76dp-tall view.
            if (content.startsWith("http://") || content.startsWith("https://")) {
                webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonTools.dpToPx(200)));
                webview.getSettings().setSavePassword(false);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDefaultTextEncodingName("utf-8");
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webview.loadUrl(content);
            } else {
                // Newlines become <br/> so that line breaks survive HTML rendering; text
                // "line1\nline2" shows as two lines.
                String s = content.replace("\n", "<br/>");
                webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonTools.dpToPx(76)));
                webview.getSettings().setJavaScriptEnabled(true);//设置WebView属性，运行执行js脚本
                webview.getSettings().setDefaultTextEncodingName("utf-8");
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                //移除系统内置的JS接口
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
                webview.setWebViewClient(new WebViewClient() {
                    // Set when any load error is reported, so onPageFinished knows not to show the
                    // dialog.
                    private boolean error;

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        error = true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // context must be an Activity here, or the cast throws. The finishing
                        // check avoids showing the dialog for a closing activity. Because getView
                        // also shows the dialog at its end, this call shows it again once the text
                        // has loaded.
                        if (!error && !((Activity) context).isFinishing()) {
                            dialog.show();
                        }
                    }
                });
                webview.addJavascriptInterface(context, "myObject");
                webview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            }
        }

        // With btnOnly the bottom bar is hidden and btn_only_ok shown, and no listener is attached
        // to that button here; otherwise the cancel button dismisses the dialog.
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
        // show() comes before setContentView so that the custom view replaces the content
        // AlertDialog installs when it is first shown.
        dialog.show();
        dialog.setContentView(view);
        return view;
    }

    /**
     * Clears the saved data, then shows a dialog that back and outside touches cannot dismiss, so
     * OK is the only way out, and OK exits the application.
     */
    protected void resetData(){
        // Everything the app saves, self stocks and the account among it, lives in these two files.
        getSharedPreferences(HSSharedPreferencesUtils.FILE_NAME, MODE_PRIVATE).edit().clear().commit();
        // commit writes synchronously, so both files are cleared before the restart dialog
        // appears.
        getSharedPreferences(QuoteSharedPreferencesUtil.FILE_NAME, MODE_PRIVATE).edit().clear().commit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("请确认")
                .setMessage("重置成功，需要重启系统！");

        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {//定义关闭系统功能

            public void onClick(DialogInterface dialog,int whichButton){
                HsConfiguration.getInstance().exitApplication();//清空堆栈中的activity 退出应用程序
            }
        };  //添加按钮
        // android.R.string.ok supplies the platform's localized OK label.
        builder.setPositiveButton(android.R.string.ok, l);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
