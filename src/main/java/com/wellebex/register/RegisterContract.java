/*
 * Pairs the registration view and presenter: the presenter sends SMS-code and register requests,
 * and the view receives the code, a success message or a failure message.
 */
package com.wellebex.register;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

public interface RegisterContract {
    interface RegisterView extends BaseView<RegisterPresent> {
        void getIdentCode(String code);

        void RegisterSuccess(String message);

        void RegisterFailed(String message);
    }

    interface RegisterPresent extends BasePresenter {
        void RequestCode(String phoneNumber, String type);

        void RequestRegister(String telephone, String psw, String code);
    }
}
