/*
 * Declares the password screen's view and presenter. The presenter can change a password, request
 * an SMS code and reset a forgotten password, and the view receives success or failure callbacks.
 */
package com.wellebex.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;

public interface ModifyPwdContract {
    interface ModifyPwdView extends BaseView<ModifyPwdPresent>{

        void RequestFailed(String msg);

        void onInitView();
        void ModifyPwdSuccess(String msg);
        void sendCodeSuccess();
    }
    interface ModifyPwdPresent extends BasePresenter{
        void RequestModifyPwd(String token, String newpwd, String oldpwd);
        void RequestCode( String mobile,String type);
        void RequestFrogetPwd(String token,String code, String mobile,String newpwd,String confirmpwd);
    }
}
