/*
 * Inflates the fund quote page and connects its expandable list to a sticky top frame and to the
 * page's scroll view. The scroll view reports its scrolling to that list. startAuto() requests
 * data once and then starts the list's timer task; stopAuto() only cancels that timer.
 */
package com.wellebex.quote.view.home.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.list.view.QuoteScrollView;

public class FundMainCFWView extends LinearLayout{
    private Context mContext;
    private FundQuoteList fundQuoteList;

    public FundMainCFWView(Context context) {
        this(context, null);
    }

    public FundMainCFWView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.fund_quote_main_layout, this);
        fundQuoteList = (FundQuoteList) findViewById(R.id.hushen_expand_view);
        fundQuoteList.setFlStick((FrameLayout) findViewById(R.id.fl_top_stick));
        QuoteScrollView qsvScroll = (QuoteScrollView) findViewById(R.id.qsv_scroll);
        // The list itself is the scroll listener, so it receives the outer scroll view's movement
        // and can work with the sticky frame it was handed above.
        qsvScroll.setOnScrollListener(fundQuoteList);
    }

    public void startAuto() {
        fundQuoteList.requestData();
        fundQuoteList.registerTimerTask();
    }
    public void stopAuto()
    {
        fundQuoteList.unRegisterTimerTask();
    }
}
