/*
 * Pairs the search screen with its presenter. The presenter fetches hot searches, stock matches
 * and news results, and reports back through the view's success, failure and token callbacks.
 * reqToken asks the view to refresh the token so that a request can be retried.
 */
package com.wellebex.search;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.quote.model.Stock;
import com.wellebex.search.model.InformationItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface SearchContract  {

    /**
     * 搜索界面的回调接口
     */
    interface SearchView extends BaseView<SearchPresenter> {
        /**
         * 负责对于UI进行初始化
         */
        void onInitView();

        /**
         * 热门搜索请求成功时的回调
         *
         * @param obj
         */
        void requestSuccess(Object obj);

        void requestFailed(String obj);

        void requestStockSuccess(List<Stock> stocks);

        void requestInfoSuccess(List<InformationItems> list);

        void reqToken(ReqType reqType);
    }

    /**
     * 搜索当前的主导交互接口
     */
    interface SearchPresenter extends BasePresenter {

        void requestHotSearch();

        void requestStockSearch(String obj);

        void requestInfoSearch(String obj);

    }
}
