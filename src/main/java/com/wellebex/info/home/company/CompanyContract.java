/*
 * Pairs the company page's presenter and view. The presenter requests a banner and a paged list,
 * and the view shows the results, handles token requests and reports failures.
 */
package com.wellebex.info.home.company;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.CompanyItems;
import com.wellebex.utils.ReqType;

import java.util.List;

/**
 * 公司页面的P和V
 */

public interface CompanyContract {

    interface CompanyPresenter extends BasePresenter{
        void RequestBanner();
        /**
         * Takes a page index, a page size that may be null, and a company id for each list
         * request.
         */
        void RequestList(int index, Integer pageSize, String companyId);
    }

    interface CompanyView extends HomeBaseView<CompanyPresenter> {
        void showBannerImage(List<BannerItems> bannerItems);
        void showRecycleView(List<CompanyItems> companyItems);
        void reqToken(ReqType type);
        void requestFailed(String content);
    }
}
