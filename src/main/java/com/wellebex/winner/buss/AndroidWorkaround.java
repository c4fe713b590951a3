/*
 * Static entry points that pass straight through to NavigationBarUtil: one reports whether a
 * virtual navigation bar is present, and the other hooks a content view so the page stays above
 * that bar.
 */
package com.wellebex.winner.buss;

import android.app.Activity;
import android.view.View;

import com.wellebex.utils.NavigationBarUtil;

/**
 * 有虚拟导航栏的手机上，让页面内容停在导航栏（及软键盘）之上
 */
public class AndroidWorkaround {

    /**
     * 屏幕真实尺寸大于应用可用尺寸时，说明有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        return NavigationBarUtil.hasNavigationBar(activity);
    }

    /**
     * content 为 android.R.id.content：每次布局后把其第一个子 View 的高度调整到可见区域的底边
     */
    public static void assistActivity(View content) {
        NavigationBarUtil.initActivity(content);
    }
}
