/*
 * Defines the view/presenter pair for stock and fund keyword search. The presenter issues
 * searches, and the view receives the outcome through one success callback per search kind or
 * through requestFailed with a text message.
 */
package com.wellebex.quote.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.quote.model.FundSearchBean;
import com.wellebex.quote.model.Stock;

import java.util.List;

/**
 * 股票搜索 Contract
 */
public interface StockSearchContract {
    /**
     * The view receives its presenter through setPresenter, which the presenter's constructor
     * calls.
     */
    public interface StockSearchView extends BaseView<StockSearchPresenter> {
        /**
         * 初始化界面
         */
        void onInitView();

        /**
         * 请求失败
         *
         * @param errorInfo
         */
        void requestFailed(String errorInfo);

        /**
         * 查询成功
         *
         * @param result
         */
        void requestStockSuccess(List<Stock> result);


        /**
         * 查询基金
         *
         * @param result
         */
        void requestFundSuccess(List<FundSearchBean> result);
    }

    public interface StockSearchPresenter extends BasePresenter {
        /**
         * 根据keyword查询股票列表
         */
        void requestStockSearch(String keyWord);


        /**
         * Implementations may leave this empty, in which case the view never gets
         * requestFundSuccess.
         */
        void requestFundSearch(String keyWord);
    }
}
