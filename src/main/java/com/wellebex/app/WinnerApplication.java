/*
 * Process-wide Application that starts the app's modules in a fixed order. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate loads configuration through
 * BaseApplication.init first, because the quote server address, key and secret, the Bugly app id
 * and the "is_support_um" flag are all read from that configuration afterwards. It then hands the
 * context to the quote, info and business modules, sets default pull-to-refresh header and footer
 * factories, starts crash reporting and, only when the flag is true, the Um module. The elapsed
 * startup time is printed last.
 */
package com.wellebex.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.wellebex.application.BaseApplication;
import com.wellebex.application.HsBussApplication;
import com.wellebex.application.HsInfoApplication;
import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.application.H5QuoteApplication;
import com.wellebex.quote.base.QuoteSetting;
import com.wellebex.quote.utils.Tools;
import com.wellebex.winner.um.UmApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WinnerApplication extends MultiDexApplication {
    private static WinnerApplication instance;
    public CrashHandler crashHandler = null;

    /**
     * Double-checked lock around the static field; once onCreate has run this returns the object
     * the framework created.
     */
    public static WinnerApplication getInstance() {
        if (instance == null) {
            synchronized (WinnerApplication.class) {
                if (instance == null) {
                    instance = new WinnerApplication();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        long time=System.currentTimeMillis();
        super.onCreate();
        // Set before any module init so code they trigger that calls getInstance sees the live
        // application.
        instance=this;

        BaseApplication.init(this);
        QuoteSetting.Builder builder = new QuoteSetting.Builder();
        String ip = HsConfiguration.getInstance().getConfig("quote_server");
        String appkey =HsConfiguration.getInstance().getConfig("quote_appkey");
        String appsecert =HsConfiguration.getInstance().getConfig("quote_appsecert");
        QuoteSetting setting  = builder.Ip(ip).appKey(appkey).appSecret(appsecert).build();
        H5QuoteApplication.init(this,setting);
        HsInfoApplication.init(this);
        HsBussApplication.init(this);
        // SmartRefreshLayout's kernel has no header or footer of its own: every list pulls with the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        initBugFly();
        // Read after BaseApplication.init so the configuration is already loaded.
        boolean isSupportUm = HsConfiguration.getInstance().getConfigBoolean("is_support_um");
        if(isSupportUm){
            UmApplication.init(this);
        }
        System.out.println("time====="+(System.currentTimeMillis()-time));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here rather than in onCreate so classes in secondary dex files can be loaded by
        // the time onCreate starts.
        MultiDex.install(base);

    }

    /**初始化bugfly*/
    public void initBugFly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The third argument turns on Bugly's debug mode; the app id comes from the "bugfly_appid"
        // configuration key.
        CrashReport.initCrashReport(this, HsConfiguration.getInstance().getConfig("bugfly_appid"), true, strategy);
        strategy.setAppChannel("myChannel");
        strategy.setAppVersion(Tools.getVerName(this));
        strategy.setAppPackageName(this.getPackageName());
    }
}
