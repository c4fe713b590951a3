/*
 * Holds one trade print: its price, its volume in shares, its time of day packed into one integer,
 * and a side flag.
 */
package com.wellebex.quote.model;

/**
 * 一笔成交明细。
 */
public class StockTickItem {
    /** 成交价 */
    private double price;
    /** 这一笔的成交量（股） */
    private long totalVolume;
    /** 成交时间，HHmmssSSS，例如 93000000 */
    private int minutes;
    /** 成交方向：0 卖，其他为买 */
    private int tradeFlag;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(long totalVolume) {
        this.totalVolume = totalVolume;
    }

    public int getMinutes() {
        return minutes;
    }

    /**
     * Holds a full time of day, not minutes: 93000000 splits into 9 h, 30 min, 00 s and 000 ms, so
     * integer division by 10,000,000 gives the hour.
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     * Only 0 counts as a sell; 1, 2 or any other value counts as a buy.
     */
    public int getTradeFlag() {
        return tradeFlag;
    }

    public void setTradeFlag(int tradeFlag) {
        this.tradeFlag = tradeFlag;
    }
}
