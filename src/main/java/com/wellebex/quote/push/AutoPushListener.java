/*
 * Callback contract: a listener names the stocks it wants pushed and receives realtime updates.
 */
package com.wellebex.quote.push;

import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;

import java.util.List;

public interface AutoPushListener {
    List<Stock> autoPushStocks();

    void ReceiveAuto(StockRealtime entity);
}
