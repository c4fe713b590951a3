/*
 * Extends the base quote model with one slot for deal-details data. The slot is null until the
 * first set call, and each set call replaces it completely.
 */
package com.wellebex.quote.model;

/**
 * 成交明细模型。
 */
public class TickViewModel extends ViewModel {

    private DealDetails mDealDetails;

    public TickViewModel(Stock stock) {
        super(stock);
    }

    public DealDetails getDealDetailsData() {
        return mDealDetails;
    }

    public void setDealDetailsData(DealDetails dealDetails) {
        this.mDealDetails = dealDetails;
    }
}
