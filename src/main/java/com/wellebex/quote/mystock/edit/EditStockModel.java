/*
 * Watchlist model plus a checked flag, which the edit screen uses to mark rows for deletion.
 */
package com.wellebex.quote.mystock.edit;

import com.wellebex.quote.mystock.MyStockModel;

public class EditStockModel extends MyStockModel {

    private boolean checkStatus;

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
