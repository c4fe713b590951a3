/*
 * Detects a software navigation bar and keeps a page's content child sized to the visible window
 * area. hasNavigationBar compares the real and usable display sizes. initActivity registers a
 * listener that runs after every layout pass, so it is called once per page, after the content
 * view already has its child.
 */
package com.wellebex.utils;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 虚拟导航栏适配
 */
public class NavigationBarUtil {

    /**
     * 屏幕真实尺寸大于应用可用尺寸时，说明有虚拟导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // Example: real height 1920 and usable height 1794 give true; checking x as well covers a
        // bar on the side in landscape.
        return real.y > usable.y || real.x > usable.x;
    }

    /**
     * content 为 android.R.id.content：每次布局后把其第一个子 View 的高度设为从 content 顶部到
     * 可见区域底边的距离，使页面不被导航栏遮住
     */
    public static void initActivity(final View content) {
        final View child = ((ViewGroup) content).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int[] location = new int[2];
                content.getLocationOnScreen(location);
                // location[1] is the content's top on screen, so a visible bottom of 1794 and a
                // top of 72 make the child 1722 px tall.
                int height = r.bottom - location[1];
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // The layout is requested only when the height changes; requesting it on every
                // pass would trigger another layout and another call of this listener without end.
                if (lp.height != height) {
                    lp.height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
