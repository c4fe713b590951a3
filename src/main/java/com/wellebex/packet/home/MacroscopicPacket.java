/*
 * Request packet for the macro news list that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 宏观新闻列表请求
 */
public class MacroscopicPacket extends BasePacket {

    public MacroscopicPacket() {
        url = Api.MACROSCOPIC_QUERY;
    }
}
