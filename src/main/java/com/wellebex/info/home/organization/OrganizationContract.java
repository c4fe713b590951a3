/*
 * Declares the view and presenter pair for the organization tab: the presenter fetches a banner
 * and a paged list, and the view receives rows, failures or a call to renew the token.
 */
package com.wellebex.info.home.organization;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.OrganizationItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface OrganizationContract {
    interface OrganizationView extends HomeBaseView<OrganizationPresenter>{
        void showBannerImage(List<BannerItems> list);
        void showRecycleView(List<OrganizationItems> items);
        void RequestFailed(String msg);
        void reqToken(ReqType type);
    }

    interface OrganizationPresenter extends BasePresenter{
        void RequestBanner();
        /**
         * A pageSize or id of -1 and an empty publicTime leave that field out of the request; the
         * first page uses (20, null, -1).
         */
        void RequestList(Integer pageSize,String publicTime,int id);
    }
}
