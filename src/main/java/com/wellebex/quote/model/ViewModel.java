/*
 * Base class for quote models. It keeps the Stock passed in at construction and the latest
 * realtime quote given to it, and derives a shares-per-lot figure from the stock.
 */
package com.wellebex.quote.model;

import com.wellebex.quote.utils.QiiStockUtils;

/**
 * 图表/盘口数据模型的基类：持有证券对象和最近一次的实时行情。
 */
public abstract class ViewModel {

    /** 每手股数缺省值 */
    private static final int DEFAULT_STOCKS_PER_HAND = 100;

    protected Stock mStock;

    protected StockRealtime mRealtime;

    public ViewModel(Stock stock) {
        // The stock must be non-null, because getStocksPerHand dereferences it without a check.
        this.mStock = stock;
    }

    public Stock getStock() {
        return mStock;
    }

    public void setRealtime(StockRealtime realtime) {
        this.mRealtime = realtime;
    }

    /**
     * 每手股数：取证券对象上的手数，为 0 时按 100 股；港股成交量按股显示，返回 1。
     */
    public int getStocksPerHand() {
        // Hong Kong is checked first, so any lot size stored on a Hong Kong stock is ignored.
        if (QiiStockUtils.isHK(mStock.getCodeType())) {
            return 1;
        }
        int hand = mStock.getHand();
        // A zero or negative lot size falls back to the default: hand 0 returns 100, while hand
        // 500 returns 500.
        return hand > 0 ? hand : DEFAULT_STOCKS_PER_HAND;
    }
}
