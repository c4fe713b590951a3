/*
 * Pairs a presenter that requests fund market rows by count with a view that is given the parsed
 * bean and its rows, or a message on failure.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;

import java.util.List;

public interface FundContract {
    interface FundPresenter extends BasePresenter{

        /**
         * 基金行情数据
         * @param num
         */
        void RequestFundRViewList(int num);
    }

    /**
     * FundPresenter calls showRecycleView only when the parsed rows list is non-null; otherwise
     * RequestFailed receives the raw response body.
     */
    interface FundView extends HomeBaseView<FundPresenter> {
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
