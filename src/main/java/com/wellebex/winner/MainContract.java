package com.wellebex.winner;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.modle.CheckUpdateBean;
import com.wellebex.utils.ReqType;

/**
 * The main screen's view and presenter. The presenter's start() calls back onInitView.
 */
public interface MainContract {
    interface MainPresenter extends BasePresenter{
        void RequestCheckUpdate(String os, String appVersionText);
    }

    interface MainView extends BaseView<MainPresenter>{
        void onInitView();
        void checkUpdateSuccess(CheckUpdateBean request);
        /**
         * Called when a request needs a fresh token. The view refreshes it and replays the request
         * of this type.
         */
        void reqToken(ReqType reqType);
    }
}
