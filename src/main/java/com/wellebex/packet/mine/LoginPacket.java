/*
 * Request packet for user login: it overrides the base URL, sets the endpoint path, and sets
 * methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 用户登录
 */
public class LoginPacket extends BasePacket {

    public LoginPacket() {
        baseUrl = "http://club.news.example/";
        url = Api.LOGIN_QUERY;
        methodType = 1;
    }
}
