/*
 * A watchlist row: a Stock extended with the latest price and change values, held as doubles for
 * sorting and as preformatted strings for display. Equality uses code and code type alone, which
 * lets callers recognise the index row whatever its quote values.
 */
package com.wellebex.quote.mystock;

import com.wellebex.quote.model.Stock;

public class MyStockModel extends Stock {
    private double newPrice;
    private String formatUpdown;
    private String formatUpdownPrecent;
    private double upDown;
    private double upDownPercent;


    public MyStockModel() {

    }
    /**
     * The arguments run code, then name, then code type.
     */
    public MyStockModel(String code, String name, String codeType) {
        setStockCode(code);
        setStockName(name);
        setCodeType(codeType);
    }

    public String getFormatUpdown() {
        return formatUpdown;
    }

    public void setFormatUpdown(String formatUpdown) {
        this.formatUpdown = formatUpdown;
    }

    public String getFormatUpdownPrecent() {
        return formatUpdownPrecent;
    }

    public void setFormatUpdownPrecent(String formatUpdownPrecent) {
        this.formatUpdownPrecent = formatUpdownPrecent;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public double getUpDown() {
        return upDown;
    }

    public void setUpDown(double upDown) {
        this.upDown = upDown;
    }

    public double getUpDownPercent() {
        return upDownPercent;
    }

    public void setUpDownPercent(double upDownPercent) {
        this.upDownPercent = upDownPercent;
    }

    /**
     * Only another MyStockModel can be equal. Name and all quote fields are ignored, so two rows
     * with the same code and code type compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MyStockModel) {
            return getStockCode().equals(((MyStockModel) obj).getStockCode()) && getCodeType().equals(((MyStockModel) obj).getCodeType());
        }
        return false;
    }
}
