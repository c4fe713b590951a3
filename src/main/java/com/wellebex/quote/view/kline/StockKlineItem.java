/*
 * Mutable holder for one candlestick bar. Every getter and setter reads or writes its field
 * directly, with no validation, scaling or conversion, so any unit rule lives with whoever fills
 * or reads it.
 */
package com.wellebex.quote.view.kline;

/**
 * 一根K线。价格是服务器下发的放大整数（未除以价格单位），显示时再除以 QuoteUtils.getPriceUnit。
 */
public class StockKlineItem {
    /**
     * The four prices are doubles and are never divided by a price unit here. Nothing checks that
     * the high and low bound the open and close.
     */
    private double openPrice;
    private double highPrice;
    private double lowPrice;
    private double closePrice;
    /** 成交量（股） */
    private long volume;
    /** 成交额 */
    private long money;
    /** 日期 yyyyMMdd */
    private int date;
    /** 时间 HHmm，分钟K线用 */
    private int time;
    /** 换手率，小数 */
    private double trunRadio;

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    /**
     * Volume and turnover are longs, so large daily totals fit without overflow.
     */
    public long getVolume() {
        return volume;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getDate() {
        return date;
    }

    /**
     * The packed yyyyMMdd integer (year*10000 + month*100 + day) is stored unchecked.
     */
    public void setDate(int date) {
        this.date = date;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getTrunRadio() {
        return trunRadio;
    }

    /**
     * Stored exactly as given, with no range check.
     */
    public void setTrunRadio(double trunRadio) {
        this.trunRadio = trunRadio;
    }
}
