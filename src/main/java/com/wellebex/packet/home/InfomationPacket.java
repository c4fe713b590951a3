/*
 * Request packet for the information search that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 资讯搜索请求
 */
public class InfomationPacket extends BasePacket {

    public InfomationPacket() {
        url = Api.INFOMATION_SEARCH_QUERY;
    }
}
