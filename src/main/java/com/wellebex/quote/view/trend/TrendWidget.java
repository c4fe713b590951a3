/*
 * Combines the intraday trend chart, a header with the latest and average price, and a right-hand
 * panel that switches between a five-level bid/offer list and a trade detail list. Trend, realtime
 * and tick data come in through setters and are forwarded to the chart, the header and the two
 * panels. Tab selection and messages 1 and 2 on the shared handler decide which panel is shown,
 * and opening the detail panel asks the presenter to load ticks. setStock must run before any
 * price is shown, because header formatting and colours use the stock's previous close.
 */
package com.wellebex.quote.view.trend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.quote.R;
import com.wellebex.quote.activity.StockDetailLandActivity;
import com.wellebex.quote.detail.StockDetailPresenter;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.model.ViewModel;
import com.wellebex.quote.utils.ColorUtils;
import com.wellebex.quote.utils.FormatUtils;
import com.wellebex.quote.utils.QiiStockUtils;
import com.wellebex.quote.view.base.IOnclickListener;
import com.wellebex.quote.view.five.QiiStockBidOfferListWidget;
import com.wellebex.widget.TabLayout.SlidingModel;
import com.wellebex.widget.TabLayout.SlidingTabLayout;
import com.wellebex.widget.TabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图表的组合控件
 * 
 * 包括价格、均价、分时图、盘口五档/成交明细。
 */
public class TrendWidget extends LinearLayout implements ITrendWidget, OnTabSelectListener {
    /**
     * 分时图表
     */
    private QwTrendViewTouchable mQwTrendView;
    /**
     * 价格文本框
     */
    private TextView currentPrice;
    /**
     * 均价文本框
     */
    private TextView avgPrice;
    /**
     * 均价前标
     */
    private TextView avgPriceLabel;
    /**
     * 五档/成交明细容器布局
     */
    private LinearLayout bidofferDealWidget;
    /**
     * 五档面板
     */
    private QiiStockBidOfferListWidget mBidOfferList;
    /**
     * 成交明细列表
     */
    private TradeDetailWidget mTradeDetailList;
    /**
     * tab切换标签布局
     */
    private SlidingTabLayout segmentTabLayout;
    /**
     * 右侧容器
     */
    private LinearLayout rightConainer;
    /**
     * 证券对象
     */
    private Stock mStock;

    private Context mContext;

    private LinearLayout focusLayout;

    private List<SlidingModel> models = new ArrayList<>();

    private StockDetailPresenter stockDetailPresenter;

    private boolean isFocus;

    public TrendWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrendWidget(Context context) {
        this(context, null);
    }

    /**
     * 设置分时模型
     * 
     * @param viewModel
     */
    @Override
    public void setTrendViewModel(TrendViewModel viewModel) {
        // 设置分时图表的分时模型
        mQwTrendView.setTrendViewModel(viewModel);
        // 根据分时数据数量设置最后一条分时推送的数据，并填入头部
        if (viewModel != null && viewModel.getTrends() != null) {
            // Puts the price and average of the last trend point in the header; with no points,
            // the header keeps its previous text.
            int size = viewModel.getTrends().getItems().size();
            if (size > 0) {
                StockTrendItem item = viewModel.getTrends().getItems().get(size - 1);
                setPrice(item.getPrice(), item.getWavg());
            }
        }
    }

    /**
     * 设置成交明细列表的数据模型
     * 
     * @param tickViewModel
     */
    public void setTickViewModel(TickViewModel tickViewModel) {
        mTradeDetailList.setTickViewModel(tickViewModel);
    }

    /**
     * 设置Stock对象
     * 
     * @param mStock
     */
    public void setStock(Stock mStock) {
        this.mStock = mStock;

        // 指数/板块显示领先，否则显示均价
        if (QiiStockUtils.isIndex(mStock.getCodeType()) || QiiStockUtils.isBlock(mStock.getCodeType())) {
            setRightContainer(View.GONE);
            avgPriceLabel.setText("领先");
        } else {
            setRightContainer(View.VISIBLE);
            avgPriceLabel.setText("均价");
        }
    }

    public void setRealtimeData(StockRealtime stockRealtime) {
        if (stockRealtime != null) {
            mQwTrendView.setRealTimeData(stockRealtime);
            // While isFocus is set, pushes do not overwrite the header prices.
            if(!isFocus){
                setPrice(stockRealtime.getNewPrice(), stockRealtime.getWeightAveragePrice());
            }
            // The detail list appends simulated ticks only while it is visible; when hidden, it
            // still records the push as its baseline.
            mTradeDetailList.setRealPushData(stockRealtime, mTradeDetailList.getVisibility() == VISIBLE);
        }
    }

    /**
     * 设置最后一条分时推送的数据
     * 
     * @param price
     * @param avg
     */
    public void setPrice(double price, double avg) {
        // Requires mStock to be set, since both colour calls read its previous close.
        currentPrice.setText(FormatUtils.formatPrice(mStock, price));
        currentPrice.setTextColor(ColorUtils.getColor(price, mStock.getPreClosePrice()));
        avgPrice.setText(FormatUtils.formatPrice(mStock, avg));
        avgPrice.setTextColor(ColorUtils.getColor(avg, mStock.getPreClosePrice()));
    }

    @Override
    public void setRealtimeViewModel(ViewModel viewModel) {
        // Only a RealtimeViewModel is accepted; any other ViewModel type fails this cast with
        // ClassCastException.
        RealtimeViewModel realTimeViewModel = (RealtimeViewModel) viewModel;
        Stock stock = realTimeViewModel.getStock();
        double prevClose = realTimeViewModel.getPreClosePrice();
        ArrayList<StockRealtime.PriceVolumeItem> bidList = realTimeViewModel.getBuyPriceList();

        // Volumes are shown in hands: a level with 1500 shares at 100 per hand goes to
        // formatBigNumber as 15.0.
        float hand = realTimeViewModel.getStocksPerHand();
        String[] prices = new String[5];
        int[] colors = new int[5];
        String[] volumes = new String[5];
        if (bidList != null) {
            // Always fills exactly five slots. Levels missing from a shorter list show a zero
            // price, a "--" volume and the colour getColor returns for 0 against 0.
            for (int i = 0; i < 5; i++) {
                if (i < bidList.size()) {
                    StockRealtime.PriceVolumeItem item = bidList.get(i);
                    prices[i] = FormatUtils.formatPrice(stock, item.price);
                    // fixme 这里有小数点
                    volumes[i] = FormatUtils.formatBigNumber(item.volume / hand);
                    colors[i] = ColorUtils.getColor(item.price, prevClose);
                } else {
                    prices[i] = FormatUtils.formatPrice(stock, 0.0);
                    volumes[i] = String.valueOf("--");
                    colors[i] = ColorUtils.getColor(0f, 0f);
                }
            }
            mBidOfferList.setBidPrices(prices, colors);
            mBidOfferList.setBidVolumes(volumes);
            // Limit-up and limit-down prices are set only inside the buy-side branch, so a null
            // buy list also leaves them unchanged.
            String limit = FormatUtils.formatPrice(stock, realTimeViewModel.getUpperLimitPrice());
            String drop = FormatUtils.formatPrice(stock, realTimeViewModel.getLowerLimitPrice());
            mBidOfferList.setLimitDrop(limit, drop);
        }

        ArrayList<StockRealtime.PriceVolumeItem> offerList = realTimeViewModel.getSellPriceList();
        // The sell side is handled on its own, and a null sell list leaves the offer rows as they
        // were.
        if (offerList != null) {
            for (int i = 0; i < 5; i++) {
                if (i < offerList.size()) {
                    StockRealtime.PriceVolumeItem item = offerList.get(i);
                    prices[i] = FormatUtils.formatPrice(stock, item.price);
                    volumes[i] = FormatUtils.formatBigNumber(item.volume / hand);
                    colors[i] = ColorUtils.getColor(item.price, prevClose);
                } else {
                    prices[i] = FormatUtils.formatPrice(stock, 0.0);
                    volumes[i] = String.valueOf("--");
                    colors[i] = ColorUtils.getColor(0f, 0f);
                }
            }
            mBidOfferList.setOfferPrices(prices, colors);
            mBidOfferList.setOfferVolumes(volumes);
        }
    }

    /**
     * 设置右侧容器的显示
     * 
     * @param visibility
     */
    public void setRightContainer(int visibility) {
        rightConainer.setVisibility(visibility);
    }

    private void initView(Context context) {

        setOrientation(HORIZONTAL);

        // The layout must be inflated before the findViewById calls below. mHanlder is already
        // non-null here, because field initializers run before the constructor body.
        inflate(context, R.layout.qii_widget_trend, this);

        currentPrice = (TextView) findViewById(R.id.stock_new_price);
        avgPrice = (TextView) findViewById(R.id.stock_avg_price);
        avgPriceLabel = (TextView) findViewById(R.id.avg_label);
        mQwTrendView = (QwTrendViewTouchable) findViewById(R.id.quote_trend_view);
        focusLayout = (LinearLayout) findViewById(R.id.focus_price);
        rightConainer = (LinearLayout) findViewById(R.id.right_container);
        // In the landscape detail activity, the chart is switched to landscape mode and the focus
        // price row is shown.
        if (context instanceof StockDetailLandActivity) {
            mQwTrendView.setLand(true);
            focusLayout.setVisibility(VISIBLE);
        }

        mContext = context;
        // The tab models must exist before segmentTabLayout.setView below reads them.
        initModel();
        bidofferDealWidget = (LinearLayout) findViewById(R.id.quote_bidoffer_deal_widget);
        segmentTabLayout = (SlidingTabLayout) findViewById(R.id.quote_bidoffer_deal_segment);
        // showBidOffer runs before mTradeDetailList exists, which is why it checks that field for
        // null. The five-level panel is added to the container here and becomes the initial view.
        showBidOffer();
        // The detail list is created now, but it is attached to the container only the first time
        // the detail tab is shown.
        mTradeDetailList = new TradeDetailWidget(mContext);
        mTradeDetailList.setHandler(mHanlder);
        segmentTabLayout.setView(models);
        segmentTabLayout.setOnTabSelectListener(this);
    }

    public void initModel() {

        // The position in models matches the tab index: 0 is the five-level panel and 1 is the
        // detail list, as used by onTabSelect and the handler.
        SlidingModel bid = new SlidingModel();
        bid.setText("五档");
        bid.setType(0);
        models.add(bid);
        SlidingModel entruest = new SlidingModel();
        entruest.setText("明细");
        entruest.setType(0);
        models.add(entruest);

    }

    public void setOnClickListener(IOnclickListener onClickListener) {
        mQwTrendView.setOnclickListener(onClickListener);
    }

    /**
     * Child widgets given this handler switch tabs through it: what 1 selects the five-level tab
     * and what 2 the detail tab, and TradeDetailWidget sends 1 on any row tap. Both the tab
     * indicator and the panel are updated, so the two stay in step.
     */
    Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {// 看五档
                    segmentTabLayout.setCurrentTab(0);
                    showBidOffer();
                    break;
                }
                case 2: {// 成交明细详情
                    segmentTabLayout.setCurrentTab(1);
                    showDealDetail();
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * 显示五档
     */
    protected void showBidOffer() {

        if (mTradeDetailList != null) {
            mTradeDetailList.setVisibility(GONE);
        }
        // 补一个五档面板
        if (mBidOfferList == null) {
            mBidOfferList = new QiiStockBidOfferListWidget(mContext);
            mBidOfferList.setHandler(mHanlder);
            bidofferDealWidget.addView(mBidOfferList);
        }
        mBidOfferList.setVisibility(VISIBLE);

    }

    /**
     * 显示成交明细
     */
    protected void showDealDetail() {

        if (mBidOfferList != null) {
            mBidOfferList.setVisibility(GONE);
        }
        // 补一个明细的view
        if (mTradeDetailList.getParent() == null) {
            bidofferDealWidget.addView(mTradeDetailList);
        }
        mTradeDetailList.setVisibility(VISIBLE);
        // Clearing the tick model empties the list and stops push appends until setTickViewModel
        // is called again; loadTick below starts the reload.
        mTradeDetailList.setTickViewModel(null);
        // 这里请求历史成交明细数据
        if (stockDetailPresenter != null) {
            stockDetailPresenter.loadTick();
        }

    }

    public void setITrendEvent(QwTrendViewTouchable.ITrendEvent iTrendEvent) {
        mQwTrendView.setTrendEvent(iTrendEvent);
    }

    public void setIsDrawAxisInside(boolean isDrawAxisInside) {
        mQwTrendView.setIsDrawAxisInside(isDrawAxisInside);
    }

    @Override
    public void invalidate() {
        // Forwards the redraw to the chart as well; mQwTrendView is null until initView has found
        // it.
        super.invalidate();
        if (mQwTrendView != null) {
            mQwTrendView.invalidate();
        }
    }

    public void setPresenter(StockDetailPresenter stockDetailPresenter) {
        this.stockDetailPresenter = stockDetailPresenter;
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position, View view) {
        // The indices follow the order set in initModel.
        if (position == 0) {
            showBidOffer();
        } else if (position == 1) {
            showDealDetail();
        }
    }

    @Override
    public void onTabReselect(int position, View view) {

    }

    /**
     * setRealtimeData reads this flag to decide whether pushes update the header prices.
     */
    public void setIsFocus(boolean focus) {
        isFocus = focus;
    }
}
