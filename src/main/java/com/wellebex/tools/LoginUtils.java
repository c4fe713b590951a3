/*
 * Logs the user out by clearing the login flag and overwriting each stored account field in shared
 * preferences. loginOut also posts an AvatarMessage holding an empty LoginData on EventBus for
 * subscribers, while loginOutNoUpdateView skips that event.
 */
package com.wellebex.tools;

import com.wellebex.config.Config;
import com.wellebex.modle.AvatarMessage;
import com.wellebex.modle.LoginData;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：退出登录
 */
public class LoginUtils {

    /**
     * 退出操作
     */
    public static void loginOut() {

        Config.isLogined = false;
        clearLoginInfo();
        EventBus.getDefault().post(new AvatarMessage(new LoginData()));
    }

    public static void loginOutNoUpdateView() {

        Config.isLogined = false;
        clearLoginInfo();
    }

    /**
     * 清除本地保存的登录信息
     */
    private static void clearLoginInfo() {
        // Reads the user type before user_type is reset to -1 below, so this order matters.
        if (Config.getUserType() == 3) {
            Config.isReLoadInfo = true;
        }
        // Keys are overwritten with empty values rather than removed: strings become "", user_type
        // becomes -1 and keeplogin becomes false.
        saveInfo("token", "");
        saveInfo("user_type", -1);
        saveInfo("stock_code", "");
        saveInfo("avatar", "");
        saveInfo("uid", "");
        saveInfo("username", "");
        saveInfo("nickname", "");
        saveInfo("gender", "");
        saveInfo("birthday", "");
        saveInfo("address", "");
        saveInfo("bio", "");
        saveInfo("email", "");
        saveInfo("keeplogin", false);
    }

    private static void saveInfo(String k, Object value) {
        HSSharedPreferencesUtils.setParam(k, value);
    }
}
