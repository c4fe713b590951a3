/*
 * Holds the quote data for one stock on top of CompanyItems. The previous close and latest price
 * are stored as numbers, and the change amount and change percent as strings. It has plain getters
 * and setters and does no calculation.
 */
package com.wellebex.info.model;

/**
 * 个股的行情的实体类
 */

public class CompanyHqItems extends CompanyItems {
   double preClosePrice;
   double newPrice;
    //涨跌额，涨跌幅
   protected String priceChange;
   protected String priceChangePrecent;

    public double getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(double preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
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
}
