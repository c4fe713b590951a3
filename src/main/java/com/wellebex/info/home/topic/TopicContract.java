/*
 * Pairs the topic screen's view and presenter types; the view side adds reqToken, which takes the
 * request kind as a ReqType.
 */
package com.wellebex.info.home.topic;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.utils.ReqType;

public interface TopicContract {
    interface TopicPresenter extends BasePresenter {

    }

    interface TopicView extends BaseView<TopicPresenter> {
        void reqToken(ReqType type);
    }
}
