/*
 * Request packet for the market news list that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 市场新闻列表请求
 */
public class MarketPacket extends BasePacket {

    public MarketPacket() {
        url = Api.MARKET_QUERY;
    }
}
