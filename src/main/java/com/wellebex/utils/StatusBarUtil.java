/*
 * Sets the status bar colour and the contrast of its icons for an Activity's window; each method
 * returns without effect on API levels that lack the window call it needs.
 */
package com.wellebex.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具（Android 5.0 及以上生效）
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色，alpha 为不透明度 0~255，255 即 color 本身
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar would ignore setStatusBarColor, and the draw-backgrounds flag
        // lets the window paint the bar itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // alpha replaces the top byte of color and is expected in 0 to 255: alpha 128 with
        // 0xFF336699 gives 0x80336699.
        window.setStatusBarColor((alpha << 24) | (color & 0x00FFFFFF));
    }

    /**
     * 深色状态栏模式：状态栏图标和文字用浅色（清除 LIGHT_STATUS_BAR）
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
