/*
 * Thin wrappers over Umeng MobclickAgent page tracking. The activity variants record both the page
 * and the activity session, while the fragment variants record only the page, since the host
 * activity reports its own session. Each OnResume call should be paired with the matching OnPause
 * call using the same pageName.
 */
package com.wellebex.winner.um;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计工具
 */
public class StatisticsUtils {
    /**
     * 友盟统计。@page为resume状态的规则一般为activity的类名。
     */
    public static void umOnResume(Context c,String pageName){
        // Page start is recorded before the session resume, and on pause the page end comes before
        // the session pause.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(c);
    }

    /**
     * 友盟统计。@page为resume状态同样
     */
    public static void umOnPause(Context c,String pageName){
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(c);
    }

    /**
     * 友盟统计。接口中的Resume统计为Activity的，而Fragment不是Activity所以统计方式有一点区别。
     */
    public static void umFgOnResume(String pageName){
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 友盟统计。接口中的Pause统计为Activity的，而Fragment不是Activity所以统计方式有一点区别。
     */
    public static void umFgOnPause(String pageName){
        MobclickAgent.onPageEnd(pageName);
    }
}
