/*
 * Holds an Authorization value through a getter and setter, and sets no base address or path of
 * its own.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;

/**
 * 下载开机广告条图片
 */
public class DownAdPicPacket extends BasePacket{
	String Authorization;

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

	
}
