/*
 * Orders watchlist rows by the field and direction last passed to setSortStatus, which must be
 * called before any comparison.
 */
package com.wellebex.quote.mystock;

import java.util.Comparator;

public class MyStockSortComparator implements Comparator<MyStockModel> {
    private SortStatus sortStatus;
    private SortField sortField;

    /**
     * The NORMAL field returns 0 for every pair, so a stable sort keeps the existing order.
     * Otherwise UP sorts ascending and DOWN descending; for example, DOWN with prices 10.5 and 9.8
     * yields Double.compare(9.8, 10.5) < 0, so 10.5 comes first. Any other status leaves the
     * result at 0.
     */
    @Override
    public int compare(MyStockModel lhs, MyStockModel rhs) {
        int result = 0;
        double sortValueLhs = 0;
        double sortValueRhs = 0;

        switch (sortField) {
            case NORMAL:
                return result;
            case NEW_PRICE:
                sortValueLhs = lhs.getNewPrice();
                sortValueRhs = rhs.getNewPrice();
                break;
            case UP_DOWN:
                sortValueLhs = lhs.getUpDown();
                sortValueRhs = rhs.getUpDown();
                break;
            case UP_DOWN_PERCENT:
                sortValueLhs = lhs.getUpDownPercent();
                sortValueRhs = rhs.getUpDownPercent();
                break;
        }

        switch (sortStatus) {
            case UP:
                result = Double.compare(sortValueLhs, sortValueRhs);
                break;
            case DOWN:
                result = Double.compare(sortValueRhs, sortValueLhs);
                break;
        }
        return result;
    }

    public void setSortStatus(SortStatus sortStatus, SortField sortField) {
        this.sortStatus = sortStatus;
        this.sortField = sortField;
    }

}
