/*
 * Hosts the index header and the ranking list from one inflated layout and drives their
 * refreshing. startAuto requests both views once and starts their periodic updates; stopAuto stops
 * them. An EventBus event with id 4 forces an immediate reload of both. The view registers with
 * EventBus at construction and unregisters in stopAuto.
 */
package com.wellebex.quote.view.home.hk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.list.view.QuoteScrollView;
import com.wellebex.quote.view.home.event.HKEventAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 港股首页主界面
 */
public class HKMainView extends LinearLayout{

	private Context mContext;

	private HKIndexQuoteView indexView;
	private HKQuoteList hkQuoteList;

	public HKMainView(Context context) {
		this(context,null);
	}

	public HKMainView(Context context, AttributeSet attrs){
		super(context, attrs);
		mContext = context;
		initView();
		EventBus.getDefault().register(this);
	}

	public void initView() {
		// The layout must contain every id looked up below. The list also receives the sticky
		// frame and listens to the scroll view, so it can react to scrolling.
		LayoutInflater.from(mContext).inflate(R.layout.hk_quote_main_layout, this);
		indexView = (HKIndexQuoteView) findViewById(R.id.index_quote_view);
		hkQuoteList = (HKQuoteList) findViewById(R.id.hushen_expand_view);
		hkQuoteList.setFlStick((FrameLayout) findViewById(R.id.fl_top_stick));
		QuoteScrollView quoteScrollView = (QuoteScrollView)findViewById(R.id.qsv_scroll);
		quoteScrollView.setOnScrollListener(hkQuoteList);
	}

	/**
	 * Delivered on the main thread, because both reloads touch views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void freshHKQuote(HKEventAction eventAction) {
		if (eventAction.getEventId() == 4) {
			indexView.requestData();
			hkQuoteList.requestData();
		}
	}

	public void startAuto() {
		// EventBus rejects registering the same subscriber twice. This check lets startAuto run
		// right after the constructor as well as after stopAuto.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		indexView.requestData();
		hkQuoteList.requestData();
		if ("1".equals("1")) {
			indexView.registerAutoPush();
			hkQuoteList.registerTimerTask();
		}
	}

	public void stopAuto() {
		EventBus.getDefault().unregister(this);
		if ("1".equals("1")) {
			indexView.unRegisterAutoPush();
			hkQuoteList.unRegisterTimerTask();
		}
	}

}
