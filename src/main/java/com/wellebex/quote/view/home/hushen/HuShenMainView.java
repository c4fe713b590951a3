/*
 * Inflates the Shanghai and Shenzhen home layout and connects its index strip to the quote list
 * below it. The list is given the top frame to pin, and it also receives the scroll view's scroll
 * callbacks. startAuto and stopAuto switch automatic refresh on and off for both parts together.
 */
package com.wellebex.quote.view.home.hushen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.list.view.HuShenQuoteList;
import com.wellebex.quote.list.view.QuoteScrollView;

/**
 * 沪深行情主页面
 */
public class HuShenMainView extends LinearLayout{
    private HuShenQuoteList huShenQuoteList;
    private IndexQuoteView indexView;
    private Context mContext;

    public HuShenMainView(Context context) {
        this(context,null);
    }

    public HuShenMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.hushen_quote_main_layout, this);
        indexView = (IndexQuoteView) findViewById(R.id.index_quote_view);
        huShenQuoteList = (HuShenQuoteList) findViewById(R.id.hushen_expand_view);
        //  上面TAB条固定
        FrameLayout flStick = (FrameLayout) findViewById(R.id.fl_top_stick);
        // Gives the list the top frame that holds its tab bar, so the bar can stay pinned.
        huShenQuoteList.setFlStick(flStick);

        //  回调滑动距离
        QuoteScrollView quoteScrollView = (QuoteScrollView) findViewById(R.id.qsv_scroll);
        // The list listens to the outer scroll view, so it learns how far the page has moved.
        quoteScrollView.setOnScrollListener(huShenQuoteList);

    }

    /**
     * Starts the index push and the list's timer refresh; stopAuto undoes both in the same order.
     */
    public void startAuto() {
        indexView.registerAutoPush();
        huShenQuoteList.registerTimerTask();
    }

    public void stopAuto() {
        indexView.unRegisterAutoPush();
        huShenQuoteList.unRegisterTimerTask();
    }

}
