/*
 * Contract through which horizontally scrolling rows report their scroll offsets and share which
 * row the user is touching.
 */
package com.wellebex.quote.list.inter;

import android.widget.HorizontalScrollView;

import com.wellebex.quote.list.view.QuoteSortHScrollView;

public interface SortScrollViewListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);

    void setTouchView(QuoteSortHScrollView mTouchView);

    HorizontalScrollView getTouchView();

    void addScrollView(QuoteSortHScrollView quoteHsv);
}
