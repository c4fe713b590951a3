/*
 * Same pattern as SHStockMartetPacket, but for the 012002_all listing, so page 4 maps to
 * 012002_all/4.json.
 */
package com.wellebex.packet.xinpi;

import com.wellebex.network.data.BasePacket;

/**
 * 深市行情
 */
public class SZStockMartetPacket extends BasePacket {
	String Authorization;
	
	public SZStockMartetPacket(int page) {
		baseUrl = "http://disclosure.news.example/";
		url = "new/data/bulletin/012002_all/"+ page +".json";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
}
