/*
 * Keeps a set of horizontally scrolling rows in step. Each registered scroller reports its offset
 * here, and every registered scroller except the touched one is moved to that offset. The touched
 * scroller, set through setTouchView, is skipped so that it is not sent back to where it already
 * is. The arrow layout is hidden whenever the offset is past zero.
 */
package com.wellebex.quote.list.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.wellebex.quote.list.inter.SortScrollViewListener;

import java.util.ArrayList;

/**
 * 用途: 获取左右滑动的标题或者内容item list
 */

public abstract class HScrollViewListView extends LinearLayout implements SortScrollViewListener {

    protected ArrayList<QuoteSortHScrollView> hScrollViews = new ArrayList<QuoteSortHScrollView>();

    public HScrollViewListView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public HScrollViewListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public HScrollViewListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    protected LinearLayout arrowViewLayout;

    /**
     * Stays null until setTouchView is called; while it is null, every registered scroller is
     * moved, the reporting one included.
     */
    protected HorizontalScrollView mTouchView;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (arrowViewLayout != null) {
            if (l > 0) {//滑动不显示箭头
                arrowViewLayout.setVisibility(GONE);
            } else {
                arrowViewLayout.setVisibility(VISIBLE);
            }
        }
        for (QuoteSortHScrollView scrollView : hScrollViews) {
            //防止重复滑动
            if (mTouchView != scrollView)
                scrollView.smoothScrollTo(l, t);
        }
    }

    @Override
    public void setTouchView(QuoteSortHScrollView mTouchView) {
        this.mTouchView = mTouchView;
    }

    @Override
    public HorizontalScrollView getTouchView() {
        return mTouchView;
    }

    @Override
    public void addScrollView(QuoteSortHScrollView scrollView) {
        hScrollViews.add(scrollView);
        // The scroller now reports its moves to this listener; adding the same scroller again
        // lists it twice.
        scrollView.setScrollViewListener(this);
    }

}
