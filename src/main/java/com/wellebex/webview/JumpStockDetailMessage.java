/*
 * Carries a stock code, its market and its security category for a request to open a stock quote;
 * all three are set once in the constructor and there are no setters.
 */
package com.wellebex.webview;

/**
 * 网页要求打开个股行情时发出的消息
 */
public class JumpStockDetailMessage {
    private String stockCode;
    private String stockType; //市场
    private String secType; //证券类别

    public JumpStockDetailMessage(String stockCode, String stockType, String secType) {
        this.stockCode = stockCode;
        this.stockType = stockType;
        this.secType = secType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockType() {
        return stockType;
    }
}
