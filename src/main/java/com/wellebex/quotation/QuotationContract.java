/*
 * Declares the quotation screen's contract: the presenter requests index quotes, self-selected
 * stock quotes, a sorted stock list and fund data, and the view receives each result list or an
 * error message.
 */
package com.wellebex.quotation;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.model.SelfFundBean;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.model.StockRealtime;

import java.util.List;

public interface QuotationContract {
    interface QuotationView extends BaseView<QuotationPresenter> {

        void showDaPanView(List<StockRealtime> realtimes);

        /**
         * isClean is true only for the sorted reply in QuotationPresenter; the other replies pass
         * false.
         */
        void showSelfStockRView(List<StockRealtime> realtime, boolean isClean);

        void requestFailed(String msg);

        void showFundRview(List<SelfFundBean> fundlist);
    }

    interface QuotationPresenter extends BasePresenter {

        void RequestDanPanData(List<Stock> stockList);

        void RequestSelfStockList(List<Stock> stockList);

        void RequestSortSelfStock(final List<Stock> sortStocks, final int sortFieldId, final int sortOrder);

        void RequestFundData(String s);
    }
}
