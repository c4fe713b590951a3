/*
 * Connects a stock detail view to a StockDetailModel: view actions are forwarded to the model, and
 * the model's callbacks are forwarded to the matching show method. Construction already starts
 * work: it creates the model with this presenter as its callback, asks for a realtime snapshot and
 * subscribes to realtime push. The view must therefore be ready for showRealTime and
 * showRealDataPush calls as soon as the presenter exists. The presenter keeps no data of its own
 * and only routes calls.
 */
package com.wellebex.quote.detail;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.trend.TrendViewModel;

import java.util.List;

public class StockDetailPresenter implements IStockDetailCallBack, IStockDetailPresenter {

    private IStockDetailView stockDetailView;
    private IStockDetailModel stockDetailModel;
    private Stock mStock;
    /**
     * The view is stored before the model is created and the first requests go out, so callbacks
     * from those requests find it already set.
     */
    public StockDetailPresenter(IStockDetailView stockDetailView, Stock stock) {
        this.mStock = stock;
        this.stockDetailView = stockDetailView;
        stockDetailModel = new StockDetailModel(mStock, this);
        stockDetailModel.loadReallData();
        stockDetailModel.loadRealPushData();
    }

    @Override
    public void loadTrendCallBack(TrendViewModel mTrendViewModel) {
        stockDetailView.showTrend(mTrendViewModel);
    }

    @Override
    public void loadKlineCallBack(KlineViewModel mTrendViewModel, int num) {
        stockDetailView.showKline(mTrendViewModel,num);
    }

    @Override
    public void loadFiveTrendCallBack(TrendViewModel mTrendViewModel) {
        stockDetailView.showFiveTrend(mTrendViewModel);
    }

    @Override
    public void loadRealTimeCallBack(List<StockRealtime> realtime) {
        stockDetailView.showRealTime(realtime);
    }

    @Override
    public void loadTickCallBack(TickViewModel tickViewModel) {
        stockDetailView.showTcik(tickViewModel);
    }

    @Override
    public void loadRealTimePushCallBack(List<StockRealtime> realtime) {
        stockDetailView.showRealDataPush(realtime);
    }

    @Override
    public void loadSortDataCallBack(List<StockRealtime> stockRealtimes) {
        stockDetailView.showSortRealData(stockRealtimes);
    }

    @Override
    public void loadXRDataCallBack(KlineViewModel mKlineViewModel) {
        stockDetailView.showXRData(mKlineViewModel);
    }

    /**
     * Block ranking shares showSortRealData with the type-code sort, so the view cannot tell which
     * request a list answers; the list may be null after a failed type-code sort or an empty block
     * sort.
     */
    @Override
    public void loadBlockSortDataCallBack(List<StockRealtime> stockRealtimes) {
        stockDetailView.showSortRealData(stockRealtimes);
    }

    @Override
    public void loadTrend() {
        stockDetailModel.loadTrend();
    }

    @Override
    public void loadFiveTrend() {
        stockDetailModel.loadFiveTrend();
    }

    @Override
    public void loadRealTime() {
        // Sends the same snapshot request the constructor already sends, which fetches fresh data.
        stockDetailModel.loadReallData();
    }

    @Override
    public void loadKline(int period,boolean isClear, long date, long time, int requestCount, int direction) {
        // Arguments pass through unchanged; StockDetailModel.loadKline decides how isClear and the
        // period affect the reply.
        stockDetailModel.loadKline(period , isClear, date, time, requestCount, direction);
    }

    @Override
    public void loadPushData() {
        // The constructor has already sent this subscription request once; calling this sends it
        // again.
        stockDetailModel.loadRealPushData();
    }

    @Override
    public void loadSortRealTimeData(List<String> blockCodes, int sortFiled, int sortDir) {
        stockDetailModel.loadSortRealTimeData(blockCodes,sortFiled,sortDir);
    }

    @Override
    public void loadTick() {
        stockDetailModel.loadTick();
    }

    @Override
    public void loadBlockSortRealTimeData(Stock stock, int sortFiled, int sortDir) {
        stockDetailModel.loadBlockSortRealTimeData(stock,sortFiled,sortDir);
    }
}
