/*
 * Declares the news-center view and presenter. The presenter loads a page of news, deletes one
 * item by id and marks news as read, and the view receives the matching success callback or a
 * failure message.
 */
package com.wellebex.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.modle.NewsBean;

public interface NewsCenterContract {
    interface NewsCenterView extends BaseView<NewsCenterPresent>{

        void RequestFailed(String msg);
        void RequestReadUpdateSuccess(String msg);
        void onInitView();
        void showNewsRView(NewsBean newsBean);
        void deletedSuccess(String msg);
    }
    interface NewsCenterPresent extends BasePresenter{
        void RequestNewsData(int page, String token);
        void RequestDeletedNews(int id, String token);
        void RequestReadUpdate(String token);
    }
}
