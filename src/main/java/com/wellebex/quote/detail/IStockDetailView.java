/*
 * Display side fed by the presenter, one show method per kind of result the model delivers.
 * showSortRealData may receive null when a type-code sort fails or a block sort returns nothing.
 */
package com.wellebex.quote.detail;

import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.TickViewModel;
import com.wellebex.quote.view.kline.KlineViewModel;
import com.wellebex.quote.view.trend.TrendViewModel;

import java.util.List;

public interface IStockDetailView {
    void showTrend(TrendViewModel trendViewModel);

    /**
     * num is how many older bars were just added at the front of the list; 0 means the list was
     * replaced or cleared.
     */
    void showKline(KlineViewModel klineViewModel, int num);

    void showFiveTrend(TrendViewModel mTrendViewModel);

    void showRealTime(List<StockRealtime> realtime);

    void showTcik(TickViewModel tickViewModel);
    void showRealDataPush(List<StockRealtime> realtime);

    void showSortRealData(List<StockRealtime> stockRealtimes);

    void showXRData(KlineViewModel klineViewModel);
}
