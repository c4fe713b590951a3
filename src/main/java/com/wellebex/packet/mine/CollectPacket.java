/*
 * Collection query with a relative path only; it holds an Authorization value and an openId, both
 * set by the caller and not validated here.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 收藏消息请求
 */
public class CollectPacket extends BasePacket {
	String Authorization;
	String openId;
	
	public CollectPacket(){
		url="collect/query";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

}
