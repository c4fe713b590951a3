package com.wellebex.modle;

/**
 * 登录、退出或换头像后发出的消息，带着当前用户资料（退出时为空资料）
 */
public class AvatarMessage {
    private LoginData loginData;

    public AvatarMessage(LoginData loginData) {
        this.loginData = loginData;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
