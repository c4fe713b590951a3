/*
 * Request packet for changing a password: it overrides the base URL, sets the endpoint path, and
 * sets methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 修改密码
 */
public class ModifyPwdPacket extends BasePacket {

    public ModifyPwdPacket() {
        baseUrl = "http://club.news.example/";
        url = Api.MODIFY_PWD_QUERY;
        methodType = 1;
    }
}
