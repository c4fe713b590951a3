package com.wellebex.quote.mystock;

/**
 * 自选股涨跌幅和涨跌额的切换
 */

public enum ChangeField {
    /**
     * Declaration order sets the tap cycle in MyStockAdapter: the ordinal steps forward and wraps
     * to UP_DOWN.
     */
    UP_DOWN,//涨跌额
    UP_DOWN_PERCENT//涨跌幅
}
