/*
 * Pairs a presenter that requests notice rows by count with a view that shows the parsed bean and
 * its rows, or reports a failure message.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.NewsNoticeBean;
import com.wellebex.info.model.Rows;

import java.util.List;

public interface UrgentNoticeContract {
    interface UrgentNoticePresenter extends BasePresenter{

        /**
         * 紧急公告数据
         * @param num
         */
        void RequestRViewList(int num);
    }

    /**
     * The presenter calls this only after checking that the parsed rows list is non-null, and
     * passes both the bean and that list.
     */
    interface UrgentNoticeView extends HomeBaseView<UrgentNoticePresenter> {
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
