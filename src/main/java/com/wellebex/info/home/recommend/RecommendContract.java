/*
 * Defines the contract between the recommend screen and its presenter. The view side receives
 * banner, news-flash and recommend-list results, failure messages and requests to fetch a token.
 * The presenter side exposes the three loads.
 */
package com.wellebex.info.home.recommend;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.BannerItems;
import com.wellebex.info.model.EveryDayItems;
import com.wellebex.info.model.RecommendItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface RecommendContract {
    interface RecommendView extends HomeBaseView<RecommendPresenter> {
        void showBannerImage(List<BannerItems> list);

        void showNewsFlash(List<EveryDayItems> list);

        void showRecycleView(List<RecommendItems> list);

        void requestFailed(String msg);

        /**
         * 获取token
         */
        void reqToken(ReqType type);
    }

    interface RecommendPresenter extends BasePresenter{
        void RequestBanner();

        /**
         * The time and id arguments act as a paging cursor. The fragment passes "" and -1 for the
         * first page, and the last item's publish time and id when loading more.
         */
        void RequestQuickInfo(int pageSize,String time,int id);

        void RequestList(int pageSize,String time,int id);
    }
}
