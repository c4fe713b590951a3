/*
 * Defines the calls between the daily-reading screen and its presenter. The view asks for pages
 * and star toggles. The presenter answers with a page of items, a failure message, a token-renewal
 * request naming which call to repeat, or the star result.
 */
package com.wellebex.info.home.everyday;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;
import com.wellebex.info.model.EveryDayItems;
import com.wellebex.utils.ReqType;

import java.util.List;

/**
 * Description:  今日必读契约类
 */
public interface EverydayContract {


    interface EverydayPresenter extends BasePresenter {

        /**
         * publicTime and id are the last loaded item's values and act as the paging cursor. Null
         * and -1 ask for the first page.
         */
        void RequestList(int pageSize, String publicTime, int id);

        //参数1：必选  id
        //参数2：deviceId 标识
        //参数3：true--代表点赞   false--代表取消点赞
        void RequestStar(String newsId, String deviceId, boolean praise);

    }

    interface EverydayView extends HomeBaseView<EverydayPresenter> {

        //获取 数据
        void showRecycleView(List<EveryDayItems> data);

        //获取数据失败
        void getRvDataFailed(String msg);

        //重新请求 信任凭证
        void reqToken(ReqType type);

        //点赞返回
        void reqStarBack(boolean  isStared);


    }
}
