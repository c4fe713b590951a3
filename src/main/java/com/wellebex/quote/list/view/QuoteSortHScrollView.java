/*
 * A horizontal title scroller that joins a group of synced scrollers through a shared listener.
 * Touching it makes it the listener's touch view. Only the touch view forwards its scroll changes
 * to the listener, so views moved by the sync do not echo the movement back. Over-scroll is turned
 * off in both constructors.
 */
package com.wellebex.quote.list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.wellebex.quote.list.inter.SortScrollViewListener;

/**
 * 排序界面顶部滚动
 */
public class QuoteSortHScrollView extends HorizontalScrollView {

    private SortScrollViewListener mScrollViewListener = null;

    public QuoteSortHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }


    public QuoteSortHScrollView(Context context) {
        super(context);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }


    public void setScrollViewListener(SortScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch event claims the touch-view role, so the last-touched scroller drives the
        // group.
        if (mScrollViewListener != null)
            mScrollViewListener.setTouchView(this);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scrolls of a view that is not the current touch view go to default handling instead of
        // the listener.
        if (mScrollViewListener != null && mScrollViewListener.getTouchView() == this) {
            mScrollViewListener.onScrollChanged(l, t, oldl, oldt);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }


}
