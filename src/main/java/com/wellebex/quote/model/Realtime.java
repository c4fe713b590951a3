/*
 * Brief quote for a leading rising or falling stock. It holds identity fields, new and
 * previous-close prices, change texts and a numeric change. Identity fields have both getters and
 * setters, while every other field is only set here.
 */
package com.wellebex.quote.model;

/**
 * 领涨/领跌股的简要行情。
 */
public class Realtime {
    private String code;
    private String codeType;
    private String name;
    /**
     * Prices are float here but double in StockRealtime, so copying from there narrows the value
     * and can drop precision.
     */
    private float newPrice;
    private float preClosePrice;
    /** 涨跌额文本 */
    private String priceChange;
    /** 涨跌幅文本 */
    private String priceChangePrecent;
    /**
     * The numeric counterpart of the two change texts, so it can be used without parsing them.
     */
    private double mDoublePriceChange;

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

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public void setPreClosePrice(float preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public void setPriceChange(String priceChange) {
        this.priceChange = priceChange;
    }

    public void setPriceChangePrecent(String priceChangePrecent) {
        this.priceChangePrecent = priceChangePrecent;
    }

    public void setmDoublePriceChange(double mDoublePriceChange) {
        this.mDoublePriceChange = mDoublePriceChange;
    }
}
