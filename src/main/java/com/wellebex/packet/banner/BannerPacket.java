/*
 * Request packet for banner images that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.banner;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * banner图片请求
 */
public class BannerPacket extends BasePacket {

    public BannerPacket() {
        url = Api.BANNER_QUERY;
    }
}
