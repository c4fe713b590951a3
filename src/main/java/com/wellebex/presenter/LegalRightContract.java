/*
 * Declares the view and presenter for the paged legal-right list. The presenter takes an id and
 * paging values, and the view shows one LRightListBean or a failure message.
 */
package com.wellebex.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.modle.LRightListBean;

public interface LegalRightContract {
    interface LegalRightView extends BaseView<LegalRightPresent>{

        void onInitView();
        void showLegalRightList(LRightListBean rightListBean);
        void RequestFailed(String msg);
    }
    interface LegalRightPresent extends BasePresenter{
       void queryLegalRightList(String control_id, int index, int pagesize);
    }
}
