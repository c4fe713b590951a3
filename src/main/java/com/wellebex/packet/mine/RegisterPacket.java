/*
 * Request packet for user registration: it overrides the base URL, sets the endpoint path, and
 * sets methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 用户注册
 */
public class RegisterPacket extends BasePacket {

    public RegisterPacket() {
        baseUrl = "http://club.news.example/";
        url = Api.REGISTER_QUERY;
        methodType = 1;
    }
}
