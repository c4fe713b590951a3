/*
 * Request packet for sending an SMS code: it overrides the base URL, sets the endpoint path, and
 * sets methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 发送短信验证码
 */
public class SendSmsPacket extends BasePacket {

    public SendSmsPacket() {
        baseUrl = "http://club.news.example/";
        url = Api.SEND_SMS_QUERY;
        methodType = 1;
    }
}
