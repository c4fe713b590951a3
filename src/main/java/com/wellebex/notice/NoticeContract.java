/*
 * Defines the presenter and view pair for the notice list. The presenter takes a stock code, page
 * size and page number, and answers through the view's list, failure and token callbacks.
 */
package com.wellebex.notice;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.model.NewsItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface NoticeContract {

    public interface NoticePresenter extends BasePresenter {

        void  RequestList(String stockcode,int pagesize,int pageNo);

    }
    public interface NoticeView extends BaseView<NoticePresenter> {

        void showRecycleView(List<NewsItems> data);

        void  requestFailed(String code);

        void reqToken(ReqType type);

    }
}
