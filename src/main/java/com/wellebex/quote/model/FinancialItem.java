/*
 * Holds one security's financial summary. Only total shares stays numeric. Every other figure is
 * stored as ready-made display text, so callers must parse those strings back before computing
 * with them. All fields are set and read through plain accessors.
 */
package com.wellebex.quote.model;

/**
 * 财务数据。总股本保留原始数值，其余各项是已经格式化好的显示文本。
 */
public class FinancialItem {
    /** 总股本 */
    private long totalShares;
    /** 流通股本 */
    private String circulationShares;
    /** 市盈率 */
    private String PE;
    /** 每股收益 */
    private String EPS;
    /** 市净率 */
    private String mPB;
    /** 每股净资产 */
    private String BPS;
    /** 总市值 */
    private String marketValue;
    /** 流通市值 */
    private String circulationValue;

    public long getTotalShares() {
        return totalShares;
    }

    /**
     * A long holds share counts past the int limit, for example 3,000,000,000 shares, which an int
     * could not store.
     */
    public void setTotalShares(long totalShares) {
        this.totalShares = totalShares;
    }

    public String getCirculationShares() {
        return circulationShares;
    }

    public void setCirculationShares(String circulationShares) {
        this.circulationShares = circulationShares;
    }

    public String getPE() {
        return PE;
    }

    public void setPE(String PE) {
        this.PE = PE;
    }

    public String getEPS() {
        return EPS;
    }

    public void setEPS(String EPS) {
        this.EPS = EPS;
    }

    /**
     * The accessors follow the field spelling mPB exactly, giving getmPB and setmPB rather than
     * getMPB.
     */
    public String getmPB() {
        return mPB;
    }

    public void setmPB(String mPB) {
        this.mPB = mPB;
    }

    public String getBPS() {
        return BPS;
    }

    public void setBPS(String BPS) {
        this.BPS = BPS;
    }

    /**
     * Already formatted text, for example "1.23亿", so it cannot be summed or compared numerically
     * without parsing.
     */
    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getCirculationValue() {
        return circulationValue;
    }

    public void setCirculationValue(String circulationValue) {
        this.circulationValue = circulationValue;
    }
}
