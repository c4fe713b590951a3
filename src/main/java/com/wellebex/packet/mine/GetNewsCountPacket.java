/*
 * Unread-count request on the notice module's index action, sharing its base address with
 * GetNewsPacket and ReadUpdatePacket, which use the list and update actions.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 查询未读消息数
 */
public class GetNewsCountPacket extends BasePacket {

	String Authorization;

	public GetNewsCountPacket() {
		baseUrl = "http://club.news.example/";
		url = "appApi/index.php?mod=notice&act=index";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

}
