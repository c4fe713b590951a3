/*
 * Request side of the stock detail data layer: each method starts a load for one stock, and
 * results arrive later through IStockDetailCallBack, not as return values.
 */
package com.wellebex.quote.detail;

import com.wellebex.quote.model.Stock;

import java.util.List;

public interface IStockDetailModel {
    void loadTrend();
    void loadFiveTrend();
    void loadKline(int period, boolean isClear, long date, long time, int requestCount, int direction );
    void loadTick();
    void loadSortRealTimeData(List<String> blockCodes, int sortFiled, int sortDir);
    void loadXR(Stock stock);
    void loadBlockSortRealTimeData(Stock stock, int sortFiled, int sortDir);
    void loadReallData();
    void loadRealPushData();
}
