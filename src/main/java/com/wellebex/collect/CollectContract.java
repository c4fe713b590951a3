/*
 * Defines how the collection screen's view and presenter talk to each other. The presenter issues
 * list and delete requests keyed by an open id. In return, the view receives the loaded items, a
 * delete confirmation, an error text, or a token-refresh request tagged with the request that must
 * be retried.
 */
package com.wellebex.collect;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.modle.CollectItems;
import com.wellebex.utils.ReqType;

import java.util.List;

public interface CollectContract {
    interface CollectView extends BaseView<CollectPresent> {

        /**
         * 初始化View
         */
        void onInitView();

        /**
         * 收藏列表更新UI
         */
        void showCollectRecycleView(List<CollectItems> mCollectDatas);

        /**
         * 删除收藏
         */
        void deleteDataUpdateRView();

        /**
         * 请求失败UI处理
         */
        void RequestFailed(String errorMsg);

        /**
         * 令牌失效
         */
        void reqToken(ReqType reqType);
    }

    interface CollectPresent extends BasePresenter {
        /**
         * 请求收藏总列表
         */
        void RequestList(String openId);

        /**
         * 请求删除收藏
         */
        void RequestDelete(String ids,String openId);
    }
}
