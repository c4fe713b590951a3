/*
 * APK download request whose base address is whatever string the caller passes in, with an
 * Authorization value held alongside.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 下载APk文件
 */
public class DownApkPacket extends BasePacket{
	String Authorization;

	public DownApkPacket(String url) {
		baseUrl = url;
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

	
}
