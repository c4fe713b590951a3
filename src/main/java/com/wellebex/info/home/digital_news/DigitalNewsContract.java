/*
 * Pairs the digital news view, which receives the login result message, with a presenter that
 * requests the digital login from a token and a session id.
 */
package com.wellebex.info.home.digital_news;

import com.wellebex.base.BasePresenter;
import com.wellebex.info.home.HomeBaseView;

public interface DigitalNewsContract {
    interface DigitalNewsView extends HomeBaseView<DigitalNewsPresenter> {

        void reqSuccess(String msg);

        void reqFailed(String failedMsg);

    }

    interface DigitalNewsPresenter extends BasePresenter {

        void reqDigitalLogin(String token,String coSessionId);
    }
}
