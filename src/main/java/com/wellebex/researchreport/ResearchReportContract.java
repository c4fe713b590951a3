/*
 * Defines the two sides of a paged research-report list: the presenter takes paged list requests,
 * and the view receives items, failures and requests to fetch a new token.
 */
package com.wellebex.researchreport;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.model.NewsItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface ResearchReportContract {
    interface ResearchReportPresenter extends BasePresenter{

        void RequestList(String stockCodes, int pageSize, int pageNo);
    }


    interface ResearchReportView extends BaseView<ResearchReportPresenter> {
        //更新列表
        void showRecycleView(List<NewsItems> dataList);

        // 返回错误信息
        void requestFailed(String msg);
        // 请求失败重新获取大token
        void reqToken(ReqType type);
    }
}
