/*
 * Builds the home cross-border quote screen from one inflated layout that holds a quota header
 * view and a quote list, and links the list to a scroll view and a sticky frame. startAuto and
 * stopAuto forward to both children, so live updates for the header and the list are switched on
 * and off together.
 */
package com.wellebex.quote.view.home.hushgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.list.view.QuoteScrollView;

public class HSGTMainView extends LinearLayout {
    private Context mContext;
    private HuShenGTQuoteList huShenGtQuoteList;
    private HuSGTHeadView huSGTHeadView;

    public HSGTMainView(Context context) {
        this(context, null);
    }

    public HSGTMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView runs in the constructor, so the child fields are set before startAuto or
        // stopAuto can be called.
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.hushengtong_quote_main_layout, this);
        huSGTHeadView = (HuSGTHeadView) findViewById(R.id.hsgthead_quote_view);
        huShenGtQuoteList = (HuShenGTQuoteList) findViewById(R.id.hushengt_expand_view);

        FrameLayout flstickView = (FrameLayout) findViewById(R.id.fl_top_stick_hsgt);
        huShenGtQuoteList.setFlStick(flstickView);
        QuoteScrollView scrollView = (QuoteScrollView) findViewById(R.id.qsv_scroll);
        scrollView.setOnScrollListener(huShenGtQuoteList);
    }

    public void startAuto(){
        huSGTHeadView.registerAutoPush();
        huShenGtQuoteList.registerTimerTask();
    }
    public void stopAuto(){
        huSGTHeadView.unRegisterAutoPush();
        huShenGtQuoteList.unRegisterTimerTask();
    }

}
