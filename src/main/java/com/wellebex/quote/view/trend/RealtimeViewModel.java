/*
 * Exposes the order-book side of the latest real-time quote. Each getter reads straight from
 * mRealtime, which comes from the ViewModel base class, with no null check, so every value
 * reflects whatever quote is currently stored there.
 */
package com.wellebex.quote.view.trend;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;
import com.wellebex.quote.model.ViewModel;

import java.util.ArrayList;

/**
 * 盘口（五档）模型：从最近一次实时行情取买卖盘、昨收和涨跌停价。先 setRealtime 再读取。
 */
public class RealtimeViewModel extends ViewModel {

    public RealtimeViewModel(Stock stock) {
        super(stock);
    }

    public ArrayList<StockRealtime.PriceVolumeItem> getBuyPriceList() {
        return mRealtime.getBuyPriceList();
    }

    public ArrayList<StockRealtime.PriceVolumeItem> getSellPriceList() {
        return mRealtime.getSellPriceList();
    }

    public double getPreClosePrice() {
        return mRealtime.getPreClosePrice();
    }

    /** 涨停价 */
    public double getUpperLimitPrice() {
        // The limit-up price comes from the quote's high-limit field, and getLowerLimitPrice reads
        // the low-limit field the same way.
        return mRealtime.getHighLimitPrice();
    }

    /** 跌停价 */
    public double getLowerLimitPrice() {
        return mRealtime.getLowLimitPrice();
    }
}
