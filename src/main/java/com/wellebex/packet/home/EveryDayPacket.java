/*
 * Request packet for the flash-news list that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 快讯列表请求
 */
public class EveryDayPacket extends BasePacket {

    public EveryDayPacket() {
        url = Api.EVERYDAY_QUERY;
    }
}
