/*
 * Stock search presenter variant that inherits the stock search and overrides fund search with an
 * empty body, so fund searches do nothing.
 */
package com.wellebex.quote.presenter;

/**
 * 股票搜索 Presenter 层
 */
public class HsStockSearchPresenter extends StockSearchPresenter {

    public HsStockSearchPresenter(StockSearchContract.StockSearchView view) {
        super(view);
    }

    @Override
    public void requestFundSearch(String keyWord) {
    }
}
