/*
 * Carries one security's real-time quote as a mutable bean. It holds identity and trading status,
 * prices already in yuan, and raw volume and money totals. It also holds the change in text and
 * numeric form, breadth counts for indexes and sectors, a financial summary, and buy and sell
 * order-book levels. Setters fill it field by field. Only getRiseLeadingStock adds logic: it picks
 * the first entry of the rising list or returns null. Several ratios are stored scaled by 10000 or
 * as fractions, so display code must apply the matching factor before formatting.
 */
package com.wellebex.quote.model;

import java.util.ArrayList;

/**
 * 一只证券的实时行情。价格已按价格单位换算成元；成交量、成交额、内外盘为原始数值（股、元）。
 */
public class StockRealtime {

    /**
     * 一档买卖盘：价格和挂单量（股）。
     */
    public static class PriceVolumeItem {
        /**
         * Per the class comment this is already in yuan, so display code prints it without a unit
         * conversion.
         */
        public double price;
        /**
         * A long, so large resting orders above about 2.1 billion shares do not overflow.
         */
        public long volume;
    }

    // 基础数据
    private String code;
    /**
     * Identity fields are plain strings with no format checks; codeType is the key FormatUtils and
     * ViewModel use to pick precision, units and lot size.
     */
    private String codeType;
    private String name;
    private String industryCode;
    private String currency;
    /** 行情时间 */
    private long timestamp;
    /** 已交易分钟数 */
    private int tradeMinutes;
    /** 交易状态（K线界面状态码） */
    private int tradeStatus;
    /** 交易状态文本，如"交易中" */
    private String mTradStatusStr;
    /** 特殊标记 */
    private long mSpecialMarker;
    /** 每手股数 */
    private int hand;

    // 价格
    private double preClosePrice;
    /**
     * Every price is a primitive double that starts at 0.0, so a price that was never set cannot
     * be told apart from a real zero.
     */
    private double openPrice;
    private double newPrice;
    private double highPrice;
    private double lowPrice;
    private double highLimitPrice;
    private double lowLimitPrice;
    private double averagePrice;
    private double weightAveragePrice;
    private double closePrice;
    private double beforeAfterPrice;
    /**
     * Filled through set52WeekHighPrice, whose name puts the number before the word, unlike the
     * field name.
     */
    private double week52HighPrice;
    private double week52LowPrice;
    /** 盘后价 */
    public double PopcPrice;

    // 成交
    /** 振幅，放大 10000 倍 */
    private int amplitude;
    /**
     * An int trade count, unlike the long volume and money totals beside it.
     */
    private int tradeNumber;
    /**
     * Raw share count, for example 1,500,000 shares; a long because daily volume can pass the int
     * limit of about 2.1 billion.
     */
    private long totalVolume;
    /**
     * Raw amount in yuan; passed to FormatUtils.formatBigNumber, 123,456,789 becomes "1.23亿".
     */
    private long totalMoney;
    /** 现手（最近一笔成交量） */
    private long current;
    /** 外盘 */
    private long outside;
    /** 内盘 */
    private long inside;
    /** 量比 */
    private double mVolRatio;
    /** 委比，放大 10000 倍 */
    private long entrustRate;
    /** 换手率，小数：0.0256 即 2.56% */
    private double turnoverRatio;

    // 涨跌
    /** 0 涨，1 跌，2 平 */
    private int increase;
    /** 涨跌额文本 */
    private String priceChange;
    /** 涨跌幅文本 */
    private String priceChangePrecent;
    /**
     * The numeric form of the change, kept beside the two text forms so it can be used without
     * parsing text.
     */
    private double mDoublePriceChange;

    // 指数、板块
    private int totalStocks;
    /**
     * Breadth counts for an index or sector; they stay 0 for a single stock unless set.
     */
    private int riseCount;
    private int fallCount;
    /**
     * Only the first element is exposed, through getRiseLeadingStock.
     */
    private ArrayList<StockRealtime> riseLeadingStocks;
    private ArrayList<StockRealtime> fallLeadingStocks;

    /**
     * Null unless setFinancial is called, so check before reading the summary's fields.
     */
    private FinancialItem financial;

    // 五档
    private ArrayList<PriceVolumeItem> buyPriceList;
    /**
     * Each book side is set as a whole list; its length and level order are exactly what the
     * caller supplied.
     */
    private ArrayList<PriceVolumeItem> sellPriceList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTradeMinutes(int tradeMinutes) {
        this.tradeMinutes = tradeMinutes;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getmTradStatusStr() {
        return mTradStatusStr;
    }

    public void setmTradStatusStr(String mTradStatusStr) {
        this.mTradStatusStr = mTradStatusStr;
    }

    public long getmSpecialMarker() {
        return mSpecialMarker;
    }

    public void setmSpecialMarker(long mSpecialMarker) {
        this.mSpecialMarker = mSpecialMarker;
    }

    public int getHand() {
        return hand;
    }

    /**
     * A primitive int that is 0 when unset; ViewModel takes its lot size from Stock instead of
     * this field.
     */
    public void setHand(int hand) {
        this.hand = hand;
    }

    public double getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(double preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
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

    public double getHighLimitPrice() {
        return highLimitPrice;
    }

    public void setHighLimitPrice(double highLimitPrice) {
        this.highLimitPrice = highLimitPrice;
    }

    public double getLowLimitPrice() {
        return lowLimitPrice;
    }

    public void setLowLimitPrice(double lowLimitPrice) {
        this.lowLimitPrice = lowLimitPrice;
    }

    public void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public double getWeightAveragePrice() {
        return weightAveragePrice;
    }

    public void setWeightAveragePrice(double weightAveragePrice) {
        this.weightAveragePrice = weightAveragePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setBeforeAfterPrice(double beforeAfterPrice) {
        this.beforeAfterPrice = beforeAfterPrice;
    }

    /**
     * The single way to fill week52HighPrice, despite the different word order in the method name.
     */
    public void set52WeekHighPrice(double price) {
        this.week52HighPrice = price;
    }

    public void set52WeekLowPrice(double price) {
        this.week52LowPrice = price;
    }

    /**
     * Scaled by 10000: 523 means 0.0523, which displays as 5.23%.
     */
    public int getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(int amplitude) {
        this.amplitude = amplitude;
    }

    public void setTradeNumber(int tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public long getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(long totalVolume) {
        this.totalVolume = totalVolume;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getOutside() {
        return outside;
    }

    public void setOutside(long outside) {
        this.outside = outside;
    }

    public long getInside() {
        return inside;
    }

    public void setInside(long inside) {
        this.inside = inside;
    }

    public double getmVolRatio() {
        return mVolRatio;
    }

    public void setmVolRatio(double mVolRatio) {
        this.mVolRatio = mVolRatio;
    }

    public long getEntrustRate() {
        return entrustRate;
    }

    /**
     * Scaled by 10000 like amplitude: -1500 means -0.15, which displays as -15.00%.
     */
    public void setEntrustRate(long entrustRate) {
        this.entrustRate = entrustRate;
    }

    public double getTurnoverRatio() {
        return turnoverRatio;
    }

    /**
     * A plain fraction, not scaled: FormatUtils.formatPercent(0.0256) gives "2.56%".
     */
    public void setTurnoverRatio(double turnoverRatio) {
        this.turnoverRatio = turnoverRatio;
    }

    public int getIncrease() {
        return increase;
    }

    /**
     * Expects 0, 1 or 2; any other int is stored as given without a check.
     */
    public void setIncrease(int increase) {
        this.increase = increase;
    }

    public String getPriceChange() {
        return priceChange;
    }

    public void setPriceChange(String priceChange) {
        this.priceChange = priceChange;
    }

    public String getPriceChangePrecent() {
        return priceChangePrecent;
    }

    public void setPriceChangePrecent(String priceChangePrecent) {
        this.priceChangePrecent = priceChangePrecent;
    }

    public double getmDoublePriceChange() {
        return mDoublePriceChange;
    }

    public void setmDoublePriceChange(double mDoublePriceChange) {
        this.mDoublePriceChange = mDoublePriceChange;
    }

    public int getTotalStocks() {
        return totalStocks;
    }

    public void setTotalStocks(int totalStocks) {
        this.totalStocks = totalStocks;
    }

    public int getRiseCount() {
        return riseCount;
    }

    public void setRiseCount(int riseCount) {
        this.riseCount = riseCount;
    }

    public int getFallCount() {
        return fallCount;
    }

    public void setFallCount(int fallCount) {
        this.fallCount = fallCount;
    }

    /**
     * 领涨股：领涨序列的第一只，没有时为 null。
     */
    public StockRealtime getRiseLeadingStock() {
        // A null list and an empty list both give null, so callers need only a single null check.
        if (riseLeadingStocks == null || riseLeadingStocks.isEmpty()) {
            return null;
        }
        // Returns the head of the list, which is the stored object itself rather than a copy.
        return riseLeadingStocks.get(0);
    }

    public void setRiseLeadingStocks(ArrayList<StockRealtime> riseLeadingStocks) {
        this.riseLeadingStocks = riseLeadingStocks;
    }

    public void setFallLeadingStocks(ArrayList<StockRealtime> fallLeadingStocks) {
        this.fallLeadingStocks = fallLeadingStocks;
    }

    public FinancialItem getFinancial() {
        return financial;
    }

    public void setFinancial(FinancialItem financial) {
        this.financial = financial;
    }

    public ArrayList<PriceVolumeItem> getBuyPriceList() {
        return buyPriceList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setBuyPriceList(ArrayList<PriceVolumeItem> buyPriceList) {
        this.buyPriceList = buyPriceList;
    }

    public ArrayList<PriceVolumeItem> getSellPriceList() {
        return sellPriceList;
    }

    public void setSellPriceList(ArrayList<PriceVolumeItem> sellPriceList) {
        this.sellPriceList = sellPriceList;
    }
}
