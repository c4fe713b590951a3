/*
 * Defines the login screen's two sides: the presenter sends the account and password, and the view
 * receives either success with the user data and message, or failure with a message.
 */
package com.wellebex.login;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.modle.LoginData;

/**
 * 登录接口
 */

public interface LoginContract {

    interface LoginPresent extends BasePresenter {
        void RequestLogin(String mAccount, String mPassword);
    }

    interface LoginView extends BaseView<LoginPresent> {


        void LoginSuccess(LoginData loginData, String message);


        void LoginOnFailed(String message);
    }

}
