/*
 * Bulletin request for the all_all listing, one JSON file per page number, on the same base
 * address as the other paged bulletin packets.
 */
package com.wellebex.packet.xinpi;

import com.wellebex.network.data.BasePacket;

/**
 * 资讯公告头条
 */
public class NewsNoticePacket extends BasePacket {
	String Authorization;
	
	public NewsNoticePacket(int page) {
		baseUrl = "http://disclosure.news.example/";
		url = "new/data/bulletin/all_all/"+ page +".json";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
}
