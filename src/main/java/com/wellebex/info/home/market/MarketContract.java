/*
 * Defines the contract between the market news screen and its presenter: the view asks for the
 * banner and list pages, and the presenter reports results, failures, or a need to refresh the
 * token.
 */
package com.wellebex.info.home.market;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.MarketItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface MarketContract {
    interface MarketPresenter extends BasePresenter {
        void RequestBanner();
        void RequestList(Integer pageSize, String createTime, int id);
    }

    interface MarketView extends HomeBaseView<MarketPresenter> {
        void showBannerImage(List<BannerItems> bannerItems);
        void showRecycleView(List<MarketItems> mList);
        void RequestFailed(String msg);
        void reqToken(ReqType type);
    }


}
