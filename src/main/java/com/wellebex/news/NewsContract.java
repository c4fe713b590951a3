/*
 * Pairs a news-list presenter, which requests one page for a stock code, with a view that receives
 * the items, a failure message, or a token-refresh request.
 */
package com.wellebex.news;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.model.NewsItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface NewsContract {
    interface NewsPresenter extends BasePresenter {

        void RequestList(String stockCode, int pageSize, int pageNo);
    }

    interface NewsView extends BaseView<NewsPresenter> {

        void showRecycleView(List<NewsItems> data);

        void requestFailed(String msg);

        void reqToken(ReqType type);
    }
}
