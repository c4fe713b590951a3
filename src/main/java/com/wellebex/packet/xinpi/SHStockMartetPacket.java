/*
 * Paged bulletin request for the 012001_all listing; page 1 gives
 * new/data/bulletin/012001_all/1.json on the shared base address.
 */
package com.wellebex.packet.xinpi;

import com.wellebex.network.data.BasePacket;

/**
 * 沪市行情
 */
public class SHStockMartetPacket extends BasePacket {
	String Authorization;
	
	public SHStockMartetPacket(int page) {
		baseUrl = "http://disclosure.news.example/";
		url = "new/data/bulletin/012001_all/"+ page +".json";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
}
