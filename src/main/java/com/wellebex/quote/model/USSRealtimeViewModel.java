/*
 * Realtime model for US stocks that adds nothing beyond the base constructor.
 */
package com.wellebex.quote.model;

/**
 * 美股的实时行情模型（美股没有五档盘口）。
 */
public class USSRealtimeViewModel extends ViewModel {

    public USSRealtimeViewModel(Stock stock) {
        super(stock);
    }
}
