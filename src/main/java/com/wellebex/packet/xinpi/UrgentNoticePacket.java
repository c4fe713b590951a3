/*
 * Paged bulletin request for the all_0199 listing; the int page is concatenated unchecked, so 0 or
 * a negative value goes into the file name as it is.
 */
package com.wellebex.packet.xinpi;

import com.wellebex.network.data.BasePacket;

/**
 * 证券公告 
 */
public class UrgentNoticePacket extends BasePacket {
	String Authorization;
	
	public UrgentNoticePacket(int page) {
		baseUrl = "http://disclosure.news.example/";
		url = "new/data/bulletin/all_0199/"+ page +".json";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
}
