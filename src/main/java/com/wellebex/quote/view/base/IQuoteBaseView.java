/*
 * Quote view contract: takes a Stock and its realtime data, and exposes the View to display.
 */
package com.wellebex.quote.view.base;

import android.view.View;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;

/**
 * 动态接口
 */
public interface IQuoteBaseView {
    public void setStock(Stock stock);

    public void setRealTimeData(StockRealtime stock);

    public View getView();


}
