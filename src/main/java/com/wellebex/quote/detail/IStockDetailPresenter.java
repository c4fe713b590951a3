/*
 * Actions the view can trigger; the presenter passes each straight to the matching
 * IStockDetailModel request, and results come back later through the view's show methods.
 */
package com.wellebex.quote.detail;

import com.wellebex.quote.model.Stock;

import java.util.List;

public interface IStockDetailPresenter {
    void loadTrend();
    void loadFiveTrend();
    void loadRealTime();
    void loadKline(int period, boolean isClear, long date, long time, int requestCount, int direction );
    void loadPushData();
    void loadSortRealTimeData(List<String> blockCodes, int sortFiled, int sortDir);
    void loadTick();
    void loadBlockSortRealTimeData(Stock stock, int sortFiled, int sortDir);
}
