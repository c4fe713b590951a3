/*
 * Mutable row for a ranking list. It holds name, code, market type, price text, previous close,
 * two value columns, a colour and a constituent count. Values arrive only through setters. The
 * text fields hold finished display strings rather than numbers.
 */
package com.wellebex.quote.model;

/**
 * 排行榜列表中的一行：名称、代码、现价和两列按排序字段格式化好的数值。
 */
public class QuoteStockData {
    private String name;
    private String code;
    private String codeType;
    /** 现价（或板块的涨跌幅）文本 */
    private String newPrice;
    /**
     * Unlike the text columns, this one stays numeric.
     */
    private double prevClosePrice;
    private String value1;
    private String value2;
    /**
     * Stored as a plain int, so its colour encoding is whatever the caller passes in.
     */
    private int color;
    /** 成分股个数 */
    private int count;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public void setPrevClosePrice(double prevClosePrice) {
        this.prevClosePrice = prevClosePrice;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
