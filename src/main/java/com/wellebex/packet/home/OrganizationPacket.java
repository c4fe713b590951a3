/*
 * Request packet for the institution news list that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 机构新闻列表请求
 */
public class OrganizationPacket extends BasePacket {

    public OrganizationPacket() {
        url = Api.ORGANIZATION_QUERY;
    }
}
