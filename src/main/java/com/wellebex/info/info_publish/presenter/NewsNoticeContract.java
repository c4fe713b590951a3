/*
 * Pairs a presenter that requests list rows by count with a view that shows the parsed
 * NewsNoticeBean and its rows, or reports a failure message.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;

import java.util.List;

public interface NewsNoticeContract {
    interface NewsNoticePresenter extends BasePresenter{

        /**
         * 列表数据
         * @param num
         */
        void RequestRViewList(int num);
    }

    /**
     * The presenter hands over both the whole bean and its rows list, and it has already checked
     * that the list is non-null.
     */
    interface NewsNoticeView extends HomeBaseView<NewsNoticePresenter> {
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
