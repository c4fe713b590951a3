/*
 * Hosts a stock detail screen: a header view above a tab strip, a chart area and focus overlays,
 * where each tab switches the chart between intraday trend, five-day trend and candlestick views.
 * Selecting a tab asks the presenter to load data, and the presenter's results come back through
 * the public show methods. The five-day and candlestick widgets are built lazily on first use and
 * then only toggled between visible and gone. The fields mPeroid, landType and candleType record
 * the current chart choice. landType is passed to the landscape activity and fed back through
 * onResume so both screens show the same chart.
 */
package com.wellebex.quote.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.config.HsConfiguration;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailLandActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.model.USSRealtimeViewModel;
import com.wellebex.quote.model.ViewModel;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.quote.view.base.IOnclickListener;
import com.wellebex.quote.view.base.IQuoteBaseView;
import com.wellebex.quote.view.factory.HeadViewFactory;
import com.wellebex.quote.view.kline.KlineFocusView;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.kline.KlineWidget;
import com.wellebex.quote.view.kline.QwKlineView;
import com.wellebex.quote.view.kline.StockKlineItem;
import com.wellebex.quote.view.trend.QWFiveTrendView;
import com.wellebex.quote.view.trend.QwTrendViewTouchable;
import com.wellebex.quote.view.trend.RealtimeViewModel;
import com.wellebex.quote.view.trend.TrendFocusView;
import com.wellebex.quote.view.trend.TrendViewModel;
import com.wellebex.quote.view.trend.TrendWidget;
import com.wellebex.widget.TabLayout.SlidingModel;
import com.wellebex.widget.TabLayout.SlidingTabLayout;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class StockDetailView extends LinearLayout implements OnTabSelectListener {

	/**
	 * These are tab ids, not tab positions: initQuoteModel puts the five-day tab before the day
	 * tab, so positions and ids differ for those two.
	 */
	private static final int TREND_ID = 0; // 分时
	private static final int KLINE_DAY_ID = 1;// 日k
	private static final int KLINE_FIVE_DAY_ID = 2;// 五日
	private static final int KLINE_WEEK_ID = 3;// 周k
	private static final int KLINE_MONTH = 4;// 月K
	private static final int KLINE_MINUTE = 5;// 分k

	private Stock mStock;

	private Context mContext;
	private IQuoteBaseView headView;

	private TrendWidget mTrendWidget;
	private KlineWidget mKlineWidget;
	private TrendFocusView trendFocusLayout;
	private KlineFocusView klineFocusView;
	private LinearLayout mChartContainer;
	private LinearLayout bottomContainer;
	private ViewModel mRealtimeViewModel;
	private SlidingTabLayout quoteSliding;
	/**
	 * Holds -1 while the intraday trend shows, 6/7/8 for day/week/month and 2 to 5 for the minute
	 * choices. The paging callback reuses it to request older candles of the same period.
	 */
	private int mPeroid = -1;// k线周期
	/**
	 * Ranges over 0 to 8. Values 0 to 4 equal the tab positions of initQuoteModel's order, and 5
	 * to 8 equal the time codes that showKlineMore accepts.
	 */
	private int landType = 0;// 股票周期
	/**
	 * Re-read from shared preferences under "exclusive_type" (default 0) before every first-page
	 * candlestick load.
	 */
	private int candleType = 0;
	private QWFiveTrendView fiveTrendView;
	private List<SlidingModel> slidingModels;
	private StockDetailPresenter stockDetailPresenter;
	private PopupWindow popupWindow;
	/**
	 * Title view of the minute tab, looked up on first use and relabelled with the chosen
	 * interval.
	 */
	private TextView moreView;

	/**
	 * Shared by the trend, five-day and candlestick widgets: a click opens the landscape screen
	 * with the current stock and landType.
	 */
	IOnclickListener onclickListener = new IOnclickListener() {

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(mContext, StockDetailLandActivity.class);
			intent.putExtra("stock_code", mStock.getStockCode());
			intent.putExtra("code_type", mStock.getCodeType());
			intent.putExtra("landType", landType);
			((Activity) mContext).startActivityForResult(intent, 1);
		}

	};

	public StockDetailView(Context context) {
		super(context);
		initView(context);
	}

	public StockDetailView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public StockDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public void initView(Context mContext) {
		this.mContext = mContext;
		setOrientation(LinearLayout.VERTICAL);
		// Inflates into this layout, so the findViewById calls below only work after this line.
		LayoutInflater.from(mContext).inflate(R.layout.stock_detail_view_layout, this);

		// Chooses the header implementation from a config integer; the header is inserted at index
		// 0 so it sits above the inflated content.
		int value = HsConfiguration.getInstance().getConfigInt("hq_headview_int");
		headView = HeadViewFactory.createHeadView(mContext, value);
		addView(headView.getView(), 0);

		quoteSliding = (SlidingTabLayout) findViewById(R.id.quote_tablayout);
		quoteSliding.setOnTabSelectListener(this);
		mChartContainer = (LinearLayout) findViewById(R.id.quote_widget);
		bottomContainer = (LinearLayout) findViewById(R.id.bottom_content);
		trendFocusLayout = (TrendFocusView) findViewById(R.id.trend_focus_layout);
		klineFocusView = (KlineFocusView) findViewById(R.id.kline_focus_layout);
		mTrendWidget = new TrendWidget(mContext);
		mTrendWidget.setOnClickListener(onclickListener);
		mChartContainer.addView(mTrendWidget);
		mTrendWidget.setIsDrawAxisInside(true);
		mTrendWidget.setITrendEvent(mTrendEvent);
		// Only the intraday trend widget exists at this point; the other charts are created on
		// demand.
		initData();

	}

	public void initData() {
		initQuoteModel();
		quoteSliding.setView(slidingModels);
	}

	public void setStock(Stock stock) {
		this.mStock = stock;
		headView.setStock(stock);
		trendFocusLayout.setStock(stock);
		klineFocusView.setStock(stock);
		mTrendWidget.setStock(stock);
	}

	public void setStockDetailPresenter(StockDetailPresenter presenter) {
		this.stockDetailPresenter = presenter;
		mTrendWidget.setPresenter(presenter);
	}

	/**
	 * Tab order is trend, five-day, day, week, month, minute, so for example position 1 holds id 2
	 * (five-day) and position 2 holds id 1 (day).
	 */
	private void initQuoteModel() {
		slidingModels = new ArrayList<>();
		SlidingModel trendModel = new SlidingModel();
		trendModel.setText(mContext.getResources().getString(R.string.quote_trend));
		trendModel.setType(0);
		trendModel.setId(TREND_ID);
		slidingModels.add(trendModel);

		SlidingModel klineFiveDay = new SlidingModel();
		klineFiveDay.setText(mContext.getResources().getString(R.string.quote_kline_five_day));
		klineFiveDay.setType(0);
		klineFiveDay.setId(KLINE_FIVE_DAY_ID);
		slidingModels.add(klineFiveDay);

		SlidingModel klineDay = new SlidingModel();
		klineDay.setText(mContext.getResources().getString(R.string.quote_kline_day));
		klineDay.setType(0);
		klineDay.setId(KLINE_DAY_ID);
		slidingModels.add(klineDay);

		SlidingModel klineWeek = new SlidingModel();
		klineWeek.setText(mContext.getResources().getString(R.string.quote_kline_week));
		klineWeek.setType(0);
		klineWeek.setId(KLINE_WEEK_ID);
		slidingModels.add(klineWeek);

		SlidingModel klineMonth = new SlidingModel();
		klineMonth.setText(mContext.getResources().getString(R.string.quote_kline_month));
		klineMonth.setType(0);
		klineMonth.setId(KLINE_MONTH);
		slidingModels.add(klineMonth);

		SlidingModel klineMinute = new SlidingModel();
		klineMinute.setText(mContext.getResources().getString(R.string.quote_kline_minute));
		// Only the minute tab uses type 2 with an icon; selecting it opens an interval popup
		// instead of loading directly.
		klineMinute.setType(2);
		klineMinute.setId(KLINE_MINUTE);
		klineMinute.setImageResuouce(R.drawable.minute_icon);
		slidingModels.add(klineMinute);
	}

	@Override
	public void onTabSelect(int position) {
	}

	@Override
	public void onTabReselect(int position) {
	}

	@Override
	public void onTabSelect(int position, View topTxt) {
		// Every direct tab choice uses time type 0; only minute intervals set 1.
		klineFocusView.setTimeType(0);
		switch (slidingModels.get(position).getId()) {
		case TREND_ID:// 分时
			resetMoreView();
			showTrend();
			// The five-day branch leaves mPeroid unchanged because it loads through loadFiveTrend,
			// not loadKline.
			mPeroid = -1;
			stockDetailPresenter.loadTrend();
			landType = 0;
			break;
		case KLINE_FIVE_DAY_ID:// 五日
			resetMoreView();
			showFiveTrend();
			stockDetailPresenter.loadFiveTrend();
			landType = 1;
			break;

		case KLINE_DAY_ID:// 日K
			showKlineView();
			resetMoreView();
			// Day, week and month all load the first 200 candles with the stored candle type. They
			// differ only in period (6, 7, 8) and landType (2, 3, 4).
			candleType = (int) QuoteSharedPreferencesUtil.get(mContext, "exclusive_type", 0);
			mPeroid = 6;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			landType = 2;
			break;

		case KLINE_WEEK_ID:// 周K
			showKlineView();
			resetMoreView();
			candleType = (int) QuoteSharedPreferencesUtil.get(mContext, "exclusive_type", 0);
			mPeroid = 7;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			landType = 3;
			break;

		case KLINE_MONTH:// 月k
			showKlineView();
			resetMoreView();
			candleType = (int) QuoteSharedPreferencesUtil.get(mContext, "exclusive_type", 0);
			mPeroid = 8;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			landType = 4;
			break;
		case KLINE_MINUTE:// 分
			// The minute tab's id is also its position (5), so it can be used to fetch the title
			// view.
			if (moreView == null) {
				moreView = quoteSliding.getTitleView(KLINE_MINUTE);
			}
			// No data loads here; loading waits for a choice in the popup.
			showMorePop(topTxt);
			break;
		}

	}

	/**
	 * Restores the minute tab's default label after a non-minute tab is chosen; does nothing
	 * before moreView is first looked up.
	 */
	public void resetMoreView() {
		if (moreView != null) {
			moreView.setText("分钟");
		}
	}

	// 分k部分的弹出框
	private void showMorePop(View topTxt) {
		// A new popup and new listeners are built on every minute-tab selection.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.colligate_more_pop_window, null);
		TextView fiveMinTxt = (TextView) view.findViewById(R.id.colligate_5_minu);
		TextView fithMinTxt = (TextView) view.findViewById(R.id.colligate_15_minu);
		TextView thirthMinTxt = (TextView) view.findViewById(R.id.colligate_30_minu);
		TextView sixthMinTxt = (TextView) view.findViewById(R.id.colligate_60_minu);
		fiveMinTxt.setOnClickListener(new popWindowClickListener());
		fithMinTxt.setOnClickListener(new popWindowClickListener());
		thirthMinTxt.setOnClickListener(new popWindowClickListener());
		sixthMinTxt.setOnClickListener(new popWindowClickListener());
		// The focusable popup together with outside touch lets a tap outside dismiss it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Anchored directly below the tapped tab title with no offset.
		popupWindow.showAsDropDown(topTxt, 0, 0);
	}

	/**
	 * Translates the clicked popup row into a showKlineMore time code: 5, 15, 30 and 60 minutes
	 * become 5, 6, 7 and 8.
	 */
	class popWindowClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Dismisses before loading, so the popup closes even if the id matches no row.
			popupWindow.dismiss();
			klineFocusView.setTimeType(1);
			int i = v.getId();
			if (i == R.id.colligate_5_minu) {
				showKlineView();
				showKlineMore(5);
			} else if (i == R.id.colligate_15_minu) {
				showKlineView();
				showKlineMore(6);

			} else if (i == R.id.colligate_30_minu) {
				showKlineView();
				showKlineMore(7);

			} else if (i == R.id.colligate_60_minu) {
				showKlineView();
				showKlineMore(8);

			}
		}

	}

	/**
	 * Accepts time codes 5 to 8 and ignores any other value. For example, 6 sets period 3, labels
	 * the tab "15分" and sets landType 6. moreView must already be looked up, because setText is
	 * called on it without a check.
	 */
	public void showKlineMore(int time) {
		if (time == 5) {
			candleType = (int) QuoteSharedPreferencesUtil.get(mContext, "exclusive_type", 0);
			mPeroid = 2;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			moreView.setText("5分");
			landType = 5;
		} else if (time == 6) {
			candleType = (int) QuoteSharedPreferencesUtil.get(mContext, "exclusive_type", 0);
			mPeroid = 3;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			moreView.setText("15分");
			landType = 6;
		} else if (time == 7) {
			candleType = (int) QuoteSharedPreferencesUtil.get(mContext, "exclusive_type", 0);
			mPeroid = 4;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			moreView.setText("30分");
			landType = 7;
		} else if (time == 8) {
			candleType = (int) QuoteSharedPreferencesUtil.get(mContext, "exclusive_type", 0);
			mPeroid = 5;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			moreView.setText("60分");
			landType = 8;
		}
	}

	@Override
	public void onTabReselect(int position, View topTxt) {
	}

	/**
	 * Shared by the intraday and five-day views. Focusing swaps the tab strip for the trend focus
	 * overlay, and losing focus swaps them back.
	 */
	private QwTrendViewTouchable.ITrendEvent mTrendEvent = new QwTrendViewTouchable.ITrendEvent() {

		@Override
		public void onUnFocus(TrendViewModel model, QwTrendViewTouchable view) {
			trendFocusLayout.setVisibility(View.GONE);
			quoteSliding.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFocus(int index, TrendViewModel model, QwTrendViewTouchable view) {
			if (model != null) {
				quoteSliding.setVisibility(View.GONE);
				trendFocusLayout.setVisibility(View.VISIBLE);
				// The flag tells the overlay whether the event came from the five-day view.
				trendFocusLayout.setTrendData(index, model, view instanceof QWFiveTrendView ? true : false);
			}
		}
	};

	private QwKlineView.IKlineEvent mKlineEVent = new QwKlineView.IKlineEvent() {
		// Date of the oldest candle already requested, so that repeated scroll callbacks at the
		// same edge send only one request.
		private long preData = 0;

		@Override
		public void onUnFocus(KlineViewModel model, QwKlineView view) {
			if (model != null) {
				klineFocusView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFocus(int index, KlineViewModel model, QwKlineView view) {
			if (model != null) {
				klineFocusView.setVisibility(View.VISIBLE);
				klineFocusView.setKlineData(index, model);
			}
		}

		@Override
		public void onLeftDataChanged(int leftCount, KlineViewModel model, QwKlineView view) {
			if (leftCount < 20) {
				ArrayList<StockKlineItem> stockKlineItems = model.getStockDatas();
				if (stockKlineItems != null && stockKlineItems.size() != 0) {
					StockKlineItem stockKlineItem = stockKlineItems.get(0);
					if (preData != stockKlineItem.getDate()) {
						// This paging request passes candle type 0 rather than the stored
						// candleType, and false marks it as a continuation rather than a first
						// page.
						stockDetailPresenter.loadKline(mPeroid, false, stockKlineItem.getDate(), stockKlineItem.getTime(), 100,
								0);
						preData = stockKlineItem.getDate();
					}
				}
			}
		}
	};

	/**
	 * Called by the presenter with intraday data; invalidate forces a redraw with the new model.
	 */
	public void showTrend(TrendViewModel trendViewModel) {
		mTrendWidget.setTrendViewModel(trendViewModel);
		mTrendWidget.invalidate();
	}

	/**
	 * Hides whichever other charts exist; the trend widget always exists from initView.
	 */
	private void showTrend() {
		if (mKlineWidget != null) {
			mKlineWidget.setVisibility(GONE);
		}
		if (fiveTrendView != null) {
			fiveTrendView.setVisibility(View.GONE);
		}
		mTrendWidget.setVisibility(View.VISIBLE);
	}

	private void showFiveTrend() {
		if (mTrendWidget != null) {
			mTrendWidget.setVisibility(GONE);
		}
		if (mKlineWidget != null) {
			mKlineWidget.setVisibility(View.GONE);
		}
		// Built once and wired to the same click and focus handlers as the trend widget, then
		// reused on later selections.
		if (fiveTrendView == null) {
			fiveTrendView = new QWFiveTrendView(mContext);
			mChartContainer.addView(fiveTrendView);
			fiveTrendView.setIsDrawAxisInside(true);
			fiveTrendView.setOnclickListener(onclickListener);
			fiveTrendView.setTrendEvent(mTrendEvent);
		}
		fiveTrendView.setVisibility(View.VISIBLE);
	}

	/**
	 * Relies on showFiveTrend() having created fiveTrendView, so the five-day tab must be selected
	 * before this is called.
	 */
	public void showFiveTrend(TrendViewModel trendViewModel) {
		fiveTrendView.setTrendViewModel(trendViewModel);
		fiveTrendView.invalidate();
	}

	/**
	 * Relies on showKlineView() having created mKlineWidget; the period is passed through to the
	 * widget along with the data.
	 */
	public void showKline(KlineViewModel mKlineViewModels, int mPeroid) {
		mKlineWidget.setDatas(mKlineViewModels);
		mKlineWidget.dataAdded(mPeroid);
		mKlineWidget.invalidate();
	}

	private void showKlineView() {
		if (mTrendWidget != null) {
			mTrendWidget.setVisibility(GONE);
		}
		if (fiveTrendView != null) {
			fiveTrendView.setVisibility(View.GONE);
		}
		// Created once with the paging and focus callbacks and the shared landscape click handler.
		if (mKlineWidget == null) {
			mKlineWidget = new KlineWidget(mContext);
			mKlineWidget.setIKlineEvent(mKlineEVent);
			mKlineWidget.setIOnClickListener(onclickListener);
			mChartContainer.addView(mKlineWidget);
		}
		mKlineWidget.setVisibility(View.VISIBLE);
	}

	public void showTcik(TickViewModel mTickViewModel) {
		mTrendWidget.setTickViewModel(mTickViewModel);
	}

	/**
	 * Null input is ignored. Otherwise the five-day view (if built), the header and the trend
	 * widget all receive the same realtime record.
	 */
	public void showRealTime(StockRealtime stockRealTime) {
		if (stockRealTime != null) {
			if (fiveTrendView != null) {
				fiveTrendView.setRealTimeData(stockRealTime);
			}
			headView.setRealTimeData(stockRealTime);
			mTrendWidget.setRealtimeData(stockRealTime);
			// US stocks and indexes only build and fill a realtime view model and redraw; only the
			// final branch hands the model to the trend widget.
			if (QiiStockUtils.isUsStock(mStock)) {
				mRealtimeViewModel = new USSRealtimeViewModel(mStock);
				mRealtimeViewModel.setRealtime(stockRealTime);
				mTrendWidget.invalidate();
			} else if (QiiStockUtils.isIndex(mStock.getCodeType())) {
				mRealtimeViewModel = new RealtimeViewModel(mStock);
				mRealtimeViewModel.setRealtime(stockRealTime);
				mTrendWidget.invalidate();
			} else {
				mRealtimeViewModel = new RealtimeViewModel(mStock);
				mRealtimeViewModel.setRealtime(stockRealTime);
				mTrendWidget.setRealtimeViewModel(mRealtimeViewModel);
				mTrendWidget.invalidate();
			}
		}

	}

	// 全屏切换竖屏同步界面
	public void onResume(int land) {
		// Adopts the landType returned from the landscape screen so that later launches start from
		// the same chart.
		landType = land;
		// Uses the minute time type for landType 5 to 8 and the normal one for 0 to 4.
		klineFocusView.setTimeType(landType > 4 ? 1 : 0);
		if (landType > 4) {
			if (mKlineWidget == null || mKlineWidget.getVisibility() != View.VISIBLE) {
				showKlineView();
			}
			// Looks up the minute title and restyles that tab directly rather than selecting it,
			// then reloads with landType as the time code. For example, landType 7 loads period 4
			// and shows "30分".
			moreView = quoteSliding.getTitleView(KLINE_MINUTE);
			quoteSliding.updataTabStyle(KLINE_MINUTE);
			showKlineMore(landType);
		} else {
			// Works because landType 0 to 4 equals the tab position. For example, landType 2
			// selects position 2, the day tab, whose selection callback reloads period 6.
			int selectIndex = landType;
			quoteSliding.getTitleView(selectIndex);
			quoteSliding.setCurrentTab(selectIndex);
		}
	}
}
