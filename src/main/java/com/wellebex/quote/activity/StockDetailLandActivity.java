/*
 * Shows one stock's chart full-screen, switching through a tab strip among an intraday trend, a
 * five-day trend and K-line charts of seven periods. onCreate builds the tab models and the trend
 * widget, then selects the starting tab. Each tab selection hides the other chart widgets, creates
 * its own widget on first use and asks the shared StockDetailPresenter for data, which returns
 * through the IStockDetailView callbacks such as showTrend, showKline and showRealTime. Touch
 * focus on a chart updates the price readout or the title, and scrolling a K-line near its left
 * edge requests older bars. On finish the selected tab position goes back to the caller as
 * "landType".
 */
package com.wellebex.quote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellebex.quote.R;
import com.wellebex.quote.detail.IStockDetailView;
import com.wellebex.quote.detail.StockDetailPresenter;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.model.USSRealtimeViewModel;
import com.wellebex.quote.model.ViewModel;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.utils.QuoteSharedPreferencesUtil;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.kline.LandKlineWidget;
import com.wellebex.quote.view.kline.QwKlineView;
import com.wellebex.quote.view.kline.StockKlineItem;
import com.wellebex.quote.view.kline.setting.ChangeCandleListener;
import com.wellebex.quote.view.trend.QWFiveTrendWidget;
import com.wellebex.quote.view.trend.QwTrendViewTouchable;
import com.wellebex.quote.view.trend.RealtimeViewModel;
import com.wellebex.quote.view.trend.StockLandTitleLayout;
import com.wellebex.quote.view.trend.TrendViewModel;
import com.wellebex.quote.view.trend.TrendWidget;
import com.wellebex.widget.TabLayout.SlidingModel;
import com.wellebex.widget.TabLayout.SlidingTabLayout;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;
import com.wellebex.winner.um.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class StockDetailLandActivity extends Activity implements
		OnTabSelectListener, IStockDetailView,ChangeCandleListener {
	/**
	 * Parent of every chart widget; widgets are added once and then only shown or hidden.
	 */
	private LinearLayout container = null;
	private TrendWidget mTrendWidget;
	private QWFiveTrendWidget fiveTrendView;
	private Stock mStock;
	private ViewModel mRealtimeViewModel;
	private SlidingTabLayout landTypeTabLayout;
	private LandKlineWidget klineViewWidget;
	private StockDetailPresenter stockDetailPresenter;
	private StockLandTitleLayout titleLayout;
	/**
	 * These are tab ids, not tab positions: initModel puts the five-day tab (id 2) at position 1
	 * and the day K-line (id 1) at position 2.
	 */
	private static final int TREND_ID =0;
	private static final int KLINE_DAY_ID = 1;
	private static final int KLINE_FIVE_DAY_ID = 2;
	private static final int KLINE_WEEK_ID = 3;
	private static final int KLINE_MONTH = 4;
	private static final int KLINE_FIVE = 5;
	private static final int KLINE_FIFTEEN = 6;
	private static final int KLINE_THIRTY = 7;
	private static final int KLINE_SIXTY = 8;
	/**
	 * Holds the selected tab position; each case in onTabSelect sets it equal to the position (day
	 * K-line sets 2), and finish returns it.
	 */
	private int landType ;
	/**
	 * Period code handed to the presenter for K-line loads; it stays -1 until a K-line tab has
	 * been chosen.
	 */
	private int mPeroid = -1;
	/**
	 * Comes from the "exclusive_type" preference on each K-line tab selection, or from changeType.
	 */
	private int candleType = 0;
	private List<SlidingModel>  slidingModels;
	/**
	 * One listener serves both the intraday and the five-day widget, so focus on either updates
	 * the price readout of both.
	 */
	private QwTrendViewTouchable.ITrendEvent mTrendEvent = new QwTrendViewTouchable.ITrendEvent() {
		@Override
		public void onUnFocus(TrendViewModel mTrendViewModel,
				QwTrendViewTouchable qwChartView) {
			if (mTrendViewModel != null) {
				mTrendWidget.setIsFocus(false);
				if(fiveTrendView!=null){
					fiveTrendView.isFocus(false);;
				}
			}
		}

		@Override
		public void onFocus(int mCurrFocus, TrendViewModel mTrendViewModel,
				QwTrendViewTouchable qwChartView) {
			// The focus index picks the trend item whose price and getWavg value are shown;
			// nothing happens when no model is supplied.
			if (mTrendViewModel != null) {
				mTrendWidget.setIsFocus(true);
				mTrendWidget.setPrice(mTrendViewModel.getTrendItem(mCurrFocus).getPrice(), mTrendViewModel.getTrendItem(mCurrFocus).getWavg());
				if(fiveTrendView!=null)
				{
					fiveTrendView.isFocus(true);
					fiveTrendView.setPrice(mTrendViewModel.getTrendItem(mCurrFocus).getPrice(), mTrendViewModel.getTrendItem(mCurrFocus).getWavg());
				}
			}
		}
	};
	
	/**
	 * Handles K-line touch focus and the paging of older bars as the user scrolls left.
	 */
	QwKlineView.IKlineEvent iKlineEvent = new QwKlineView.IKlineEvent() {
		// Date of the oldest bar for which older data was last requested; starting at 0 lets the
		// first request through.
		private long preData = 0;
		@Override
		public void onUnFocus(KlineViewModel kModel, QwKlineView qwView) {
			// Returns the title to live quotes once focus leaves the chart.
			titleLayout.activationReadlData();
			titleLayout.showRealData();
		}

		@Override
		public void onFocus(int mCurrFocus, KlineViewModel kModel,
				QwKlineView qwView) {
			// Stops live title updates so the focused bar's data is not overwritten.
			titleLayout.cancleRealData();
			titleLayout.setKlineFocusData(kModel, mCurrFocus);
		}

		@Override
		public void onLeftDataChanged(int currentXLeftIndex,
				KlineViewModel kModel, QwKlineView qwView) {
			// Paging starts once fewer than 20 bars remain left of the view. Example: at index 15
			// with oldest bar date D, 100 bars before D are requested with candle type 0 and
			// preData becomes D; later calls while the oldest bar is still D send nothing, until
			// older bars arrive and change items.get(0).
			if (currentXLeftIndex < 20) {
				ArrayList<StockKlineItem> items = kModel.getStockDatas();
				if (items == null || items.size() == 0) {
					return;
				}
				StockKlineItem item = items.get(0);
				if (preData != item.getDate()) {
					System.out.println("-----------onLeftDataChanged------" + item.getDate());
					stockDetailPresenter.loadKline(mPeroid, false,item.getDate(), item.getTime(), 100, 0);
					preData = item.getDate();
				}
			}
		}
	};
	/**
	 * The order matters: the tab models must exist before setView, and setCurrentTab comes last so
	 * that any tab handler it triggers finds the presenter and widgets already set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stock_detail_landscape_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		landType = getIntent().getIntExtra("landscape_type", 0);
		landTypeTabLayout = (SlidingTabLayout)findViewById(R.id.land_type);
		landTypeTabLayout.setOnTabSelectListener(this);
		container = (LinearLayout) findViewById(R.id.stock_detail_container);
		titleLayout = (StockLandTitleLayout) findViewById(R.id.land_title);
		String code = getIntent().getStringExtra("stock_code");
		String codeType = getIntent().getStringExtra("code_type");
		// This second read overwrites the "landscape_type" value above, so the "landType" extra
		// decides the starting tab.
		landType = getIntent().getIntExtra("landType", 0);
		// A built-in sample stock is used only when both extras are absent; if just one is
		// missing, the Stock is built with the null part.
		if(code==null && codeType==null){
			mStock = new Stock("600570", "XSHG.ESA.M");
			mStock.setStockName("示例科技");
		}else{
			 mStock = new Stock(code,codeType);
		}
		titleLayout.setStock(mStock);
		initModel();
		mTrendWidget = new TrendWidget(this);
		mTrendWidget.setITrendEvent(mTrendEvent);
		mTrendWidget.setIsDrawAxisInside(false);
		container.addView(mTrendWidget);
		mTrendWidget.setStock(mStock);
		landTypeTabLayout.setView(slidingModels);
		stockDetailPresenter = new StockDetailPresenter(this, mStock);
		mTrendWidget.setPresenter(stockDetailPresenter);
		landTypeTabLayout.setCurrentTab(landType);
	}
	  
	/**
	 * Paired with onPause so the statistics calls bracket each visible period of this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtils.umOnResume(this,StockDetailLandActivity.class.getSimpleName());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtils.umOnPause(this,StockDetailLandActivity.class.getSimpleName());
	}
	/**
	 * Insertion order sets the tab positions: trend 0, five-day 1, day 2, week 3, month 4, then
	 * the 5, 15, 30 and 60 minute tabs at 5 to 8, which alone carry the minute icon.
	 */
	private void initModel()
	{
		slidingModels = new ArrayList<SlidingModel>();
		SlidingModel trend = new SlidingModel();
		trend.setText(getResources().getString(R.string.quote_trend));
		trend.setType(0);
		trend.setId(TREND_ID);
		slidingModels.add(trend);
		
		SlidingModel fiveDayKline = new SlidingModel();
		fiveDayKline.setText(getResources().getString(R.string.quote_kline_five_day));
		fiveDayKline.setType(0);
		fiveDayKline.setId(KLINE_FIVE_DAY_ID);
		slidingModels.add(fiveDayKline);
		
		SlidingModel dayKline = new SlidingModel();
		dayKline.setText(getResources().getString(R.string.quote_kline_day));
		dayKline.setType(0);
		dayKline.setId(KLINE_DAY_ID);
		slidingModels.add(dayKline);
		
		SlidingModel weekKline = new SlidingModel();
		weekKline.setText(getResources().getString(R.string.quote_kline_week));
		weekKline.setType(0);
		weekKline.setId(KLINE_WEEK_ID);
		slidingModels.add(weekKline);
		
		SlidingModel monthKline = new SlidingModel();
		monthKline.setText(getResources().getString(R.string.quote_kline_month));
		monthKline.setType(0);
		monthKline.setId(KLINE_MONTH);
		slidingModels.add(monthKline);
		
		SlidingModel fiveKline = new SlidingModel();
		fiveKline.setText(getResources().getString(R.string.Period5Minute));
		fiveKline.setType(0);
		fiveKline.setId(KLINE_FIVE);
		fiveKline.setImageResuouce(R.drawable.minute_icon);
		slidingModels.add(fiveKline);
		
		SlidingModel fifteenKline = new SlidingModel();
		fifteenKline.setText(getResources().getString(R.string.Period15Minute));
		fifteenKline.setType(0);
		fifteenKline.setId(KLINE_FIFTEEN);
		fifteenKline.setImageResuouce(R.drawable.minute_icon);
		slidingModels.add(fifteenKline);
		
		SlidingModel thirtyKline = new SlidingModel();
		thirtyKline.setText(getResources().getString(R.string.Period30Minute));
		thirtyKline.setType(0);
		thirtyKline.setId(KLINE_THIRTY);
		thirtyKline.setImageResuouce(R.drawable.minute_icon);
		slidingModels.add(thirtyKline);
		
		SlidingModel sixtyKline = new SlidingModel();
		sixtyKline.setText(getResources().getString(R.string.Period60Minute));
		sixtyKline.setType(0);
		sixtyKline.setId(KLINE_SIXTY);
		sixtyKline.setImageResuouce(R.drawable.minute_icon);
		slidingModels.add(sixtyKline);
	}
	/**
	 * The position-only callbacks do nothing; tab changes are handled by the overload that also
	 * takes a View.
	 */
	@Override
	public void onTabSelect(int position) {
		
	}

	@Override
	public void onTabReselect(int position) {

	}
	/**
	 * Maps the tab at the given position to its chart, records the period code and starts the
	 * load. Example: position 2 holds id KLINE_DAY_ID, so landType becomes 2, mPeroid 6, and the
	 * latest 200 daily bars are requested with the stored candle type.
	 */
	@Override
	public void onTabSelect(int position, View view) {
		SlidingModel model = slidingModels.get(position);
		// Clears any shapes drawn on the K-line before the chart changes.
		if(klineViewWidget!=null){
			klineViewWidget.clearShapePaint();
		}
		// The ruler button is shown by default and hidden again only in the trend and five-day
		// cases.
		titleLayout.showoBrush(View.VISIBLE);//显示标尺按钮
		switch (model.getId()) {
		case TREND_ID:
			showTrend();
			landType = 0;
			stockDetailPresenter.loadTrend();
			titleLayout.showoBrush(View.GONE);//隐藏标尺按钮
			break;
		case KLINE_DAY_ID:
			candleType = (Integer) QuoteSharedPreferencesUtil.get(this, "exclusive_type", 0);
			landType = 2;
			showKline();
			mPeroid = 6;
			// true with date and time 0 asks for the latest bars, unlike the paging call, which
			// passes false and the oldest bar's date and time.
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			break;
		case KLINE_FIVE_DAY_ID:
			landType = 1;
			showFiveTrend();
			stockDetailPresenter.loadFiveTrend();
			titleLayout.showoBrush(View.GONE);//隐藏标尺按钮
			break;

		case KLINE_WEEK_ID:
			landType = 3;
			candleType = (Integer) QuoteSharedPreferencesUtil.get(this, "exclusive_type", 0);
			showKline();
			mPeroid = 7;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			break;
		case KLINE_MONTH:
			landType = 4;
			candleType = (Integer) QuoteSharedPreferencesUtil.get(this, "exclusive_type", 0);
			showKline();
			mPeroid = 8;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			break;
		case  KLINE_FIVE:
			landType = 5;
			candleType = (Integer) QuoteSharedPreferencesUtil.get(this, "exclusive_type", 0);
			showKline();
			mPeroid = 2;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			break;
		case KLINE_FIFTEEN:
			landType = 6;
			candleType = (Integer) QuoteSharedPreferencesUtil.get(this, "exclusive_type", 0);
			showKline();
			mPeroid = 3;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			break;
		case KLINE_THIRTY:
			landType = 7;
			candleType = (Integer) QuoteSharedPreferencesUtil.get(this, "exclusive_type", 0);
			showKline();
			mPeroid = 4;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			break;
		case KLINE_SIXTY:
			landType = 8;
			candleType = (Integer) QuoteSharedPreferencesUtil.get(this, "exclusive_type", 0);
			showKline();
			mPeroid = 5;
			stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
			break;
		default:
			break;
		}
	}

	@Override
	public void onTabReselect(int position, View view) {
	}

	/**
	 * Presenter callback that hands over intraday trend data for drawing.
	 */
	@Override
	public void showTrend(TrendViewModel model) {
		mTrendWidget.setTrendViewModel(model);
		mTrendWidget.invalidate();
	}

	/**
	 * Changes only visibility; the data arrives later through showTrend(TrendViewModel).
	 */
	public void showTrend() {
		if (fiveTrendView != null)
			fiveTrendView.setVisibility(View.GONE);
		if (klineViewWidget != null)
			klineViewWidget.setVisibility(View.GONE);
		mTrendWidget.setVisibility(View.VISIBLE);
	}

	@Override
	public void showFiveTrend(TrendViewModel mTrendViewModel) {
		fiveTrendView.setTrendViewModel(mTrendViewModel);
		fiveTrendView.invalidate();
	}
	/**
	 * Creates the five-day widget on first use and adds it to the container once; later calls only
	 * change visibility.
	 */
	public void showFiveTrend() {
		if (mTrendWidget != null)
			mTrendWidget.setVisibility(View.GONE);
		if (klineViewWidget != null)
			klineViewWidget.setVisibility(View.GONE);
		if (fiveTrendView == null) {
			fiveTrendView = new QWFiveTrendWidget(this);
			fiveTrendView.setITrendEvent(mTrendEvent);
			fiveTrendView.setmStock(mStock);
			container.addView(fiveTrendView);
		}
		fiveTrendView.setVisibility(View.VISIBLE);
		fiveTrendView.setVisibility(View.VISIBLE);

	}

	/**
	 * Requires klineViewWidget to exist, which showKline() ensures before any load starts. The
	 * period is stamped from mPeroid at delivery time, and preCount is passed on to dataAdded.
	 */
	@Override
	public void showKline(KlineViewModel klineViewModel, int preCount) {
		klineViewModel.setPeriod(mPeroid);
		klineViewWidget.setDatas(klineViewModel);
		klineViewWidget.dataAdded(preCount);
		klineViewWidget.setVisibility(View.VISIBLE);
		klineViewWidget.invalidate();
	}

	/**
	 * Builds the K-line widget on first use, wires its focus and candle-type listeners, and gives
	 * the title layout its chart view.
	 */
	public void showKline() {
		if (mTrendWidget != null)
			mTrendWidget.setVisibility(View.GONE);
		if (fiveTrendView != null)
			fiveTrendView.setVisibility(View.GONE);

		if (klineViewWidget == null) {
			klineViewWidget = new LandKlineWidget(this);
			klineViewWidget.setIKlineEvent(iKlineEvent);
			klineViewWidget.setChangeCandleListener(this);
			container.addView(klineViewWidget);
			titleLayout.setmKlineView(klineViewWidget.getmKlineView());
		}
		klineViewWidget.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Every entry matching the stock's code and code type updates the stock's name, hand and
	 * previous close, and then asks for trend data; without a break, the last match is the one
	 * shown in the title.
	 */
	@Override
	public void showRealTime(List<StockRealtime> realtimes) {
		StockRealtime realtime = null;
		for (int i = 0; i < realtimes.size(); i++) {
			StockRealtime temp = realtimes.get(i);
			String tempCode = temp.getCode();
			String tempCodeType = temp.getCodeType();

			if (mStock.getCodeType().equals(tempCodeType) && mStock.getStockCode().equals(tempCode)) {
				realtime = temp;
				mStock.setStockName(realtime.getName());
				mStock.setHand(realtime.getHand());
				mStock.setPreClosePrice(realtime.getPreClosePrice());
				// 实时数据返回后再请求分时数据
				stockDetailPresenter.loadTrend(); 
			}
		}
		if (realtime != null) {
			titleLayout.showRealData(realtime);
			setStockRealtimeData(realtime);
		}
		
	}
	/**
	 * Tick data goes only to the intraday trend widget.
	 */
	@Override
	public void showTcik(TickViewModel model) {
		mTrendWidget.setTickViewModel(model);
	}
	
	/**
	 * Unlike showRealTime, this stops at the first matching entry and triggers no trend reload.
	 */
	@Override
	public void showRealDataPush(List<StockRealtime> realtime) {
		StockRealtime mRealtime = null;

		for (int i = 0; i < realtime.size(); i++) {
			StockRealtime temp = realtime.get(i);
			String tempCode = temp.getCode();
			String tempCodeType = temp.getCodeType();

			if (mStock.getCodeType().equals(tempCodeType) && mStock.getStockCode().equals(tempCode)) {
				mRealtime = temp;
				break;
			}
		}
		if (mRealtime != null) {
			titleLayout.showPushData(mRealtime);
			setStockRealtimeData(mRealtime);
		}
	}

	@Override
	public void showSortRealData(List<StockRealtime> realtimeData) {
		
	}

	/**
	 * The model argument is not used; the K-line widget is only redrawn.
	 */
	@Override
	public void showXRData(KlineViewModel model) {
		klineViewWidget.invalidate();
	}

	/**
	 * Sends the quote to the trend widget and, if it exists, to the five-day widget, then builds a
	 * realtime view model by stock kind. Only the last branch, for stocks neither US nor index,
	 * attaches that model to the trend widget; the other two only redraw it.
	 */
	private void setStockRealtimeData(StockRealtime realtimeData) {
		// mTrendWidget is normally set in onCreate; this creates one if it is still null.
		if (mTrendWidget == null) {
			mTrendWidget = new TrendWidget(this);
			mTrendWidget.setIsDrawAxisInside(false);
			container.addView(mTrendWidget);
		}
		mTrendWidget.setRealtimeData(realtimeData);
		if(fiveTrendView!=null){
			fiveTrendView.setRealtimeData(realtimeData);
		}
		if (QiiStockUtils.isUsStock(mStock)) {
			mRealtimeViewModel = new USSRealtimeViewModel(mStock);
			mRealtimeViewModel.setRealtime(realtimeData);
			mTrendWidget.invalidate();
		} else if(QiiStockUtils.isIndex(mStock.getCodeType())){
			mRealtimeViewModel = new RealtimeViewModel(mStock);
			mRealtimeViewModel.setRealtime(realtimeData);
			mTrendWidget.invalidate();
		}
		else {
			mRealtimeViewModel = new RealtimeViewModel(mStock);
			mRealtimeViewModel.setRealtime(realtimeData);
			mTrendWidget.setRealtimeViewModel(mRealtimeViewModel);
			mTrendWidget.invalidate();
		}
	}
	/**
	 * Returns the current tab position under "landType" with RESULT_FIRST_USER so the caller can
	 * reopen the same view.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("landType", landType);
		setResult(Activity.RESULT_FIRST_USER,intent);
		super.finish();
	}
	/**
	 * Called from the K-line widget when the candle type changes; it reloads the latest 200 bars
	 * of the current period with the new type.
	 */
	@Override
	public void changeType(int type) {
		candleType = type;
		stockDetailPresenter.loadKline(mPeroid, true, 0, 0, 200, candleType);
	}
}
