/*
 * Start-screen ad query that sets only a relative path, not a base address, and carries an
 * Authorization value through its getter and setter.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;

/**
 * 欢迎界面广告图请求
 */
public class WelcomeAdPacket extends BasePacket {
	String Authorization;

	public WelcomeAdPacket(){
		url="start/ad/query";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

}
