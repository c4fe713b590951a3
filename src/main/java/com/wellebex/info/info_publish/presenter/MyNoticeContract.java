/*
 * Pairs a presenter that requests notice rows for a title and a count with a view that receives a
 * parsed MyNoticeBean or a failure message.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.MyNoticeBean;

public interface MyNoticeContract {
    interface MyNoticePresenter extends BasePresenter{
        /**
         * 个股公告数据
         * @param title
         * @param num
         */
        void RequestRViewList(String title,int num);
    }

    /**
     * MyNoticePresenter passes the XML-parsed bean here, or sends the raw body to RequestFailed
     * when parsing yields no bean or throws.
     */
    interface MyNoticeView extends HomeBaseView<MyNoticePresenter> {
        /**
         * 显示recycleview
         * @param mNewsNoticeBean
         */
        void showRecycleView(MyNoticeBean mNewsNoticeBean);

        /**
         * 请求失败
         * @param msg
         */
        void RequestFailed(String msg);
    }
}
