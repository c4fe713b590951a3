/*
 * Request packet for listed-company news that fixes only its endpoint path at construction.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 上市公司新闻列表请求
 */
public class CompanyPacket extends BasePacket {

    public CompanyPacket() {
        url = Api.COMPANY_QUERY;
    }
}
