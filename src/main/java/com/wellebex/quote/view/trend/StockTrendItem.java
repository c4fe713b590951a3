/*
 * Plain holder for one point of the intraday chart, filled through its setters. TrendViewModel
 * reads price, wavg, vol and time from it to scale and label the chart.
 */
package com.wellebex.quote.view.trend;

/**
 * 分时图上的一个点（一分钟）。价格已换算成元。
 */
public class StockTrendItem {
    /** 价格 */
    private double price;
    /** 均价 */
    private double avg;
    /** 加权均价，分时图的均价线 */
    private double wavg;
    /** 这一分钟的成交量（股） */
    private long vol;
    /** 截至这一分钟的累计成交量 */
    private long totalVol;
    /** 成交额 */
    private long money;
    /** 日期 yyyyMMdd，五日分时用 */
    private int data;
    /** 时间 HHmm */
    private int time;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public double getWavg() {
        return wavg;
    }

    public void setWavg(double wavg) {
        this.wavg = wavg;
    }

    public long getVol() {
        return vol;
    }

    public void setVol(long vol) {
        this.vol = vol;
    }

    public void setTotalVol(long totalVol) {
        this.totalVol = totalVol;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setData(int data) {
        this.data = data;
    }

    /**
     * Time is stored as an HHmm integer with no leading zero, so 930 stands for 9:30.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
