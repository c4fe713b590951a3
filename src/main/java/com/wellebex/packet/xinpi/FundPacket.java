/*
 * Fund bulletin request whose path names one JSON file per page number on a fixed base address.
 */
package com.wellebex.packet.xinpi;

import com.wellebex.network.data.BasePacket;

/**
 * 信披基金公告
 */
public class FundPacket extends BasePacket {
	String Authorization;
	
	public FundPacket(int page) {
		baseUrl = "http://disclosure.news.example/";
		// Page 3 yields a path ending in all_01010509/3.json; the page is not range-checked.
		url = "new/data/bulletin/all_01010509/"+ page +".json";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
}
