/*
 * Declares a presenter with no request method of its own and a view whose only added callback,
 * showRecycleView, takes no data.
 */
package com.wellebex.info.info_publish.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;

public interface NewThirdBoardContract {
    interface NewThirdBoardPresenter extends BasePresenter{

    }

    interface NewThirdBoardView extends HomeBaseView<NewThirdBoardPresenter> {
        /**
         * 显示recycleview
         */
        void showRecycleView();
    }
}
