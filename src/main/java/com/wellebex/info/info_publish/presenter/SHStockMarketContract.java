/*
 * Pairs a presenter that takes a row count with a view that is given the parsed bean and its rows,
 * or a message on failure.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;

import java.util.List;

public interface SHStockMarketContract {
    interface SHStockMarketPresenter extends BasePresenter{

        /**
         * 上证行情数据
         * @param num
         */
        void RequestRViewList(int num);
    }

    /**
     * Rows reach showRecycleView only when they are non-null; otherwise RequestFailed receives the
     * unparsed response text.
     */
    interface SHStockMarketView extends HomeBaseView<SHStockMarketPresenter> {
        /**
         * 显示recycleview
         * @param mNewsNoticeBean
         * @param mRows
         */
        void showRecycleView(NewsNoticeBean mNewsNoticeBean, List<Rows> mRows);

        /**
         * 请求失败
         * @param msg
         */
        void RequestFailed(String msg);
    }
}
