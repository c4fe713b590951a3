/*
 * Pairs the feedback view and presenter: the presenter submits type, content and openId, and the
 * view gets success, failure or a token request.
 */
package com.wellebex.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.utils.ReqType;

public interface UserFeedbackContract {

    interface UserFeedbackView extends BaseView<UserFeedbackPresent> {
        void onInitView();
        void submitSuccess(String content);
        void reqToken(ReqType type);
        void requestFailed(String msg);
    }

    interface UserFeedbackPresent extends BasePresenter {
        void RequestSubmit(String type, String content, String openId);
    }
}
