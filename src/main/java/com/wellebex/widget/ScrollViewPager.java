/*
 * Wraps ViewPager so finger swipes can be switched off. While canScroll is false, both touch hooks
 * return false before ViewPager's own handling is reached, so the pager neither takes touches from
 * its children nor drags, and pages change only through setCurrentItem.
 */
package com.wellebex.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止手指左右滑动的 ViewPager，禁止后只能用 setCurrentItem 翻页
 */
public class ScrollViewPager extends ViewPager {

    private boolean canScroll = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
