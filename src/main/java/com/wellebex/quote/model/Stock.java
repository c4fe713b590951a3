/*
 * Holds the basic data of one security as a mutable, serializable value object. Identity rests
 * only on the code type and the stock code, which both equals and hashCode read. The name,
 * previous close, lot size, status, total shares and marker are plain data outside that identity.
 * They can change without affecting equality or map lookups.
 */
package com.wellebex.quote.model;

import java.io.Serializable;

/**
 * 
 * 股票的基本信息
 * 
 *
 */
public class Stock implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable while the class stays compatible; changing
	 * it makes earlier streams fail to deserialize.
	 */
	private static final long serialVersionUID = 4903570464320714211L;
	/**
     * 股票名称
     */
    private String stockName;
    /**
     * 股票代码
     */
    private String stockCode;
    /**
     * 证券Code类型
     */
    private String mCodeType;
    /**
     * 前收盘价
     */
    private double mPreClosePrice;
    
    private long specialMarker;
    
    /**
     * 每手的股数
     */
    private int hand;
    /**
     * 正常，停牌等
     */
    private String tradeStatusStr;
    /**
     * 总股本
     */
    private int totalStocks;

    /**
     * Leaves code and code type null; hashCode dereferences both, so set them before putting the
     * object in a hash-based collection.
     */
    public Stock() {
    }

    /**
     * Sets only the two identity fields, which is enough for equals and hashCode to work.
     */
    public Stock(String stockCode, String codeType) {
        this.stockCode = stockCode;
        this.mCodeType = codeType;
    }

    public Stock(String stockCode, String codeType, String name) {
        this.stockCode = stockCode;
        this.mCodeType = codeType;
        this.stockName = name;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String name) {
        this.stockName = name;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String code) {
        this.stockCode = code;
    }

    public String getCodeType() {
        return mCodeType;
    }

    public void setCodeType(String codeType) {
        this.mCodeType = codeType;
    }

    public double getPreClosePrice() {
        return mPreClosePrice;
    }

    public void setPreClosePrice(double preClosePrice) {
        this.mPreClosePrice = preClosePrice;
    }

    public long getSpecialMarker() {
        return specialMarker;
    }

    public void setSpecialMarker(long specialMarker) {
        this.specialMarker = specialMarker;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Stock)) {
            return false;
        }
        Stock stock = (Stock) o;
        // Any other field may differ: two objects with the same code type and stock code but
        // different names or prices are equal.
        if (stock.getCodeType().equals(this.getCodeType()) && stock.getStockCode().equals(this.getStockCode())) {
            return true;
        }
        return false;
    }


	public int getHand() {
		return hand;
	}

	public void setHand(int hand) {
		this.hand = hand;
	}

	public String getTradeStatusStr() {
		return tradeStatusStr;
	}

	public void setTradeStatusStr(String tradeStatusStr) {
		this.tradeStatusStr = tradeStatusStr;
	}

    public int getTotalStocks() {
        return totalStocks;
    }

    public void setTotalStocks(int totalStocks) {
        this.totalStocks = totalStocks;
    }

    /**
     * Lot size, trade status, total shares and the special marker are left out of this text.
     */
    @Override
    public String toString() {
        return "Stock{" +
                "stockName='" + stockName + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", mCodeType='" + mCodeType + '\'' +
                ", mPreClosePrice=" + mPreClosePrice +
                '}';
    }

    @Override
    public int hashCode() {
        // Sums the two string hashes, so equal objects always give equal hashes; overflow simply
        // wraps around.
        return stockCode.hashCode() + mCodeType.hashCode();
    }
}
