/*
 * Plain data holder for one record: an int date, four double amounts, four strings kept as given,
 * and an index. It has no logic; each field is read and written only through its own getter and
 * setter, so whatever the values mean is decided by the code that fills and reads them.
 */
package com.wellebex.quote.view.kline;

public class XRItem {
    /**
     * An int whose encoding is set by whoever fills it.
     */
    private int date;//日期

    private double allottedPs;//送股比例

    private double rationedPs;//配股比例

    private double rationedPx;//配股价格

    private double bonusPs;//分红比例

    /**
     * These four are held as strings, so callers must parse them before any arithmetic.
     */
    private String exerForwardA;

    private String exerForwardB;

    private String exerbackwardA;

    private String exerbackwardB;

    /**
     * Defaults to -1 rather than 0 until setIndex is called.
     */
    private int index = -1;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public double getAllottedPs() {
        return allottedPs;
    }

    public void setAllottedPs(double allottedPs) {
        this.allottedPs = allottedPs;
    }

    public double getRationedPs() {
        return rationedPs;
    }

    public void setRationedPs(double rationedPs) {
        this.rationedPs = rationedPs;
    }

    public double getRationedPx() {
        return rationedPx;
    }

    public void setRationedPx(double rationedPx) {
        this.rationedPx = rationedPx;
    }

    public double getBonusPs() {
        return bonusPs;
    }

    public void setBonusPs(double bonusPs) {
        this.bonusPs = bonusPs;
    }

    public String getExerForwardA() {
        return exerForwardA;
    }

    public void setExerForwardA(String exerForwardA) {
        this.exerForwardA = exerForwardA;
    }

    public String getExerForwardB() {
        return exerForwardB;
    }

    public void setExerForwardB(String exerForwardB) {
        this.exerForwardB = exerForwardB;
    }

    public String getExerbackwardA() {
        return exerbackwardA;
    }

    public void setExerbackwardA(String exerbackwardA) {
        this.exerbackwardA = exerbackwardA;
    }

    public String getExerbackwardB() {
        return exerbackwardB;
    }

    public void setExerbackwardB(String exerbackwardB) {
        this.exerbackwardB = exerbackwardB;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
