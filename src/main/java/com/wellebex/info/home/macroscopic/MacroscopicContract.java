/*
 * Pairs the macroscopic tab's view and presenter: the presenter fetches a banner and a paged list,
 * and the view receives the results, failures and requests to renew the token before a retry.
 */
package com.wellebex.info.home.macroscopic;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.MacroscopicItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface MacroscopicContract {
    interface MacroscopicView extends HomeBaseView<MacroscopicPresenter>{
        void showBannerImage(List<BannerItems> list);
        void showRecycleView(List<MacroscopicItems> data);
        void RequestFailed(String msg);
        void reqToken(ReqType reqType);
    }
    interface MacroscopicPresenter extends BasePresenter{
        void RequestBanner();
        void RequestList(Integer pageSize, String publicTime, int id);
    }
}
