/*
 * Request packet for resetting a password by SMS code: it overrides the base URL, sets the
 * endpoint path, and sets methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 忘记密码，用短信验证码重置密码
 */
public class ForgetPwdPacket extends BasePacket {

    public ForgetPwdPacket() {
        baseUrl = "http://club.news.example/";
        url = Api.FORGET_PWD_QUERY;
        methodType = 1;
    }
}
