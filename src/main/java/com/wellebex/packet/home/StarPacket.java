/*
 * Praise request that sets only a relative path, not a base address, and sets methodType to 1, the
 * same value StatisticsPacket and UploadAvatarPacket use.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;

/**
 * 点赞请求
 */
public class StarPacket extends BasePacket {
	String Authorization;

	public StarPacket() {
		url = "news/savePraise";
		methodType=1;
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
}
