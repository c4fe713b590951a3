/*
 * Entry screen that restores login state, starts token requests and then chooses between the
 * first-run guide and the welcome screen. The choice reads a stored flag. When the flag is already
 * true, or the guide is turned off in configuration, control forwards straight to WelcomeActivity.
 * Otherwise the guide layout is shown and init stores the flag as true, so later launches skip the
 * guide. Launch extras are passed on to WelcomeActivity unchanged.
 */
package com.wellebex.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cfbond.cfw.R;
import com.wellebex.config.Config;
import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.utils.HsReqCloudTokenUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.HsReqTokenUtils;
import com.wellebex.winner.um.StatisticsUtils;

public class SplashActivity extends AppCompatActivity {

    private static final String FIRST_KEY = "first_qdkey";

    private PageFrameLayout contentFrameLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The fullscreen flag is set on the window before super.onCreate and before any content
        // view is attached.
        super.onCreate(savedInstanceState);
        //处理保持登录状态
        if (Config.getProjectInt() == 0) {
            Config.isLogined = (Boolean) HSSharedPreferencesUtils.getParam("keeplogin", false);
        }
        //请求HsToken    放到runonUI线程中
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from onCreate on the main thread, runOnUiThread runs this block at once,
                // so both token requests start before the screen choice below.
                if (HsConfiguration.getInstance().getConfigBoolean("need_hs_token")) {
                    new HsReqTokenUtils(SplashActivity.this, null, null).send();
                }
                if (HsConfiguration.getInstance().getConfigBoolean("need_cloud_token"))
                    HsReqCloudTokenUtils.requestCloudToken();
            }
        });
        boolean isFirstOpen = (boolean) HSSharedPreferencesUtils.getParam(FIRST_KEY, false);
        //判断该应用是否是第一次打开，如果第一次显示 page_tabs，如果不是直接加载显示画面
        if (isFirstOpen) {
            toWelcomeAct();
        } else {
            //是否开启引导页
            if (!HsConfiguration.getInstance().getConfigBoolean("is_open_splash")) {
                toWelcomeAct();
                return;
            }
            setContentView(R.layout.activity_splash);
            init();
        }
    }


    private void init() {
        // The flag is written before any page is shown, so leaving the guide partway still skips
        // it on the next launch.
        HSSharedPreferencesUtils.setParam(FIRST_KEY, true);

        contentFrameLayout = (PageFrameLayout) findViewById(R.id.contentFrameLayout);
        //设置SplashActivity 页面
        contentFrameLayout.setActivity(this);
        //启动引导页面图片资源
        //启动引导图片(格式以|为分割点)
        String pageStr=HsConfiguration.getInstance().getConfig("introducepages");
        int[] introducePages=null;
        if(!TextUtils.isEmpty(pageStr)){
            // The pipe is escaped because split takes a regular expression. For example "a||b"
            // gives three entries with the middle one left as 0, and "a|b|" gives two because
            // trailing empty entries are dropped. A name with no mipmap resource also yields 0
            // from getIdentifier.
            String[] pageIdentifier=pageStr.split("\\|");
            introducePages=new int[pageIdentifier.length];
            for(int i=0;i<pageIdentifier.length;i++){
                if(!TextUtils.isEmpty(pageIdentifier[i])){
                   introducePages[i]=getResources().getIdentifier(pageIdentifier[i],"mipmap",getPackageName());
                }
            }
        }
        // With an empty or absent setting, the guide layout stays without pages.
        if (introducePages != null && introducePages.length>0) {
            contentFrameLayout.setUpViews(introducePages, R.mipmap.dot_on, R.mipmap.dot_off);
        }

    }


    private void toWelcomeAct() {
        Intent i = new Intent(this, WelcomeActivity.class);
        i.putExtra("open_url", getIntent().getStringExtra("open_url"));
        i.putExtra("title", getIntent().getStringExtra("title"));
        i.putExtra("is_open", getIntent().getBooleanExtra("is_open", false));
        startActivity(i);
        // Finishing here keeps this screen out of the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "SplashActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "SplashActivity");
    }
}
