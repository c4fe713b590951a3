/*
 * Declares the view and presenter pair for the legal-right query. The presenter sends a
 * token-based request, and the view gets a list of beans or a failure message.
 */
package com.wellebex.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.modle.LrightBean;

import java.util.List;

public interface LRightContract {
    interface LRightView extends BaseView<LRightPresent>{
        void getLegalRight(List<LrightBean> rightBeanList);
        void onInitView();
        void RequestFailed(String msg);
    }
    interface LRightPresent extends BasePresenter{
        void queryLegalRight(String token);
    }
}
