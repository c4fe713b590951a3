/*
 * Callbacks through which the model hands loaded quote data back; the presenter implements them
 * and forwards each to the view. The trend, five-day trend and K-line calls pass the same
 * view-model instance every time.
 */
package com.wellebex.quote.detail;

import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.trend.TrendViewModel;

import java.util.List;

public interface IStockDetailCallBack {
    void loadTrendCallBack(TrendViewModel mTrendViewModel);

    /**
     * num is the count of K-line items just put at the front of the model's list, 0 on a clear or
     * on the first batch.
     */
    void loadKlineCallBack(KlineViewModel mTrendViewModel, int num);

    void loadFiveTrendCallBack(TrendViewModel mTrendViewModel);

    void loadRealTimeCallBack(List<StockRealtime> realtime);

    void loadTickCallBack(TickViewModel tickViewModel);

    void loadRealTimePushCallBack(List<StockRealtime> realtime);

    void loadSortDataCallBack(List<StockRealtime> stockRealtimes);

    void loadXRDataCallBack(KlineViewModel mKlineViewModel);

    void loadBlockSortDataCallBack(List<StockRealtime> stockRealtimes);
}
