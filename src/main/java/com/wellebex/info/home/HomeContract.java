/*
 * Pairs the home screen's view and presenter: the view sets text and shows a banner, and the
 * presenter only inherits the base presenter methods.
 */
package com.wellebex.info.home;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

public interface HomeContract {

    interface HomeView extends BaseView<HomePresenter>{

        /**
         * 设置字段
         */
        void setText();
        /**
         * 显示Banner
         */
        void showBanner();
    }

    interface HomePresenter extends BasePresenter{

    }
}
