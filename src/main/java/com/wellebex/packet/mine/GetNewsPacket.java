/*
 * Message list request on the notice module's list action; the caller picks the page through
 * setPage, and an Authorization value is held beside it.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 获取我的消息列表
 */
public class GetNewsPacket extends BasePacket{
	/**
	 * Stays 0 until setPage is called.
	 */
	int page;
	String Authorization;
	public GetNewsPacket(){
		baseUrl = "http://club.news.example/";
		url = "appApi/index.php?mod=notice&act=list";
	}
	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	
}
