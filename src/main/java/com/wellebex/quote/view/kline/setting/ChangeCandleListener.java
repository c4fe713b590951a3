/*
 * Callback that receives a newly chosen candle type as an int.
 */
package com.wellebex.quote.view.kline.setting;

public interface ChangeCandleListener {
    void changeType(int type);
}
