/*
 * Hot search query with only a relative path set, carrying an Authorization value through its
 * getter and setter.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 查询热点搜索栏
 */
public class HotSearchPacket extends BasePacket {
	String Authorization;
	public HotSearchPacket() {
		url="hotSearch/queryHotSearch";
	}
	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
}
