/*
 * Declares the settings view and presenter. The presenter checks for an app update given an OS
 * name and version text, and the view receives the parsed result.
 */
package com.wellebex.presenter;

import com.wellebex.base.BasePresenter;
import com.wellebex.base.BaseView;
import com.wellebex.modle.CheckUpdateBean;

public interface SettingContract {
    interface SettingView extends BaseView<SettingPresent>{
        void onInitView();
        void checkUpdateSuccess(CheckUpdateBean checkUpdateBean);
    }
    interface SettingPresent extends BasePresenter{
        void RequestCheckUpdate(String os, String appVersionText);
    }
}
