/*
 * Request packet for the recommendation list that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 推荐列表请求
 */
public class RecommendPacket extends BasePacket {

    public RecommendPacket() {
        url = Api.RECOMMEND_QUERY;
    }
}
