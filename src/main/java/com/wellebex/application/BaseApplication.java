/*
 * Keeps the process's Application in a static field and, during init, loads HsConfiguration from
 * it. It then reads one boolean, one int and one string test key only to log them, which shows in
 * the log whether the configuration loaded. getInstance returns null until init has run.
 */
package com.wellebex.application;

import android.app.Application;

import com.wellebex.config.HsConfiguration;
import com.wellebex.utils.HSLogUtils;

public class BaseApplication extends Application{

    private static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
        initConfg();
    }
    /**
     * Must run after mApplication is set, since initConfig receives it.
     */
    private static void initConfg(){
        HsConfiguration hsConfiguration = HsConfiguration.getInstance();
        hsConfiguration.initConfig(mApplication);
        HSLogUtils.d("配置加载完成");
        HSLogUtils.d("======配置测试start======");
        boolean testBoolean = HsConfiguration.getInstance().getConfigBoolean("test_boolean");
        int testint = HsConfiguration.getInstance().getConfigInt("test_int");
        String testString = HsConfiguration.getInstance().getConfig("test_string");
        HSLogUtils.d("======testBoolean======" + testBoolean);
        HSLogUtils.d("======testint======" + testint);
        HSLogUtils.d("======testString======" + testString);
        HSLogUtils.d("======配置测试end======");
    }
    public static Application getInstance() {
        return mApplication;
    }
}
