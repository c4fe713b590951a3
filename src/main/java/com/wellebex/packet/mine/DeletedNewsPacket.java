/*
 * Request packet for deleting one message: it overrides the base URL, sets the endpoint path, and
 * sets methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 删除一条我的消息
 */
public class DeletedNewsPacket extends BasePacket {

    public DeletedNewsPacket() {
        baseUrl = "http://club.news.example/";
        url = Api.DELETED_NEWS_QUERY;
        methodType = 1;
    }
}
