/*
 * Version lookup request that sets only a relative path and holds three strings the caller
 * supplies through setters: Authorization, the operating system name and the app version text;
 * none are checked here.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * APP版本更新请求
 */
public class CheckUpdatePacket extends BasePacket {
	String Authorization;
	String os;
	String appVersionText;

	public CheckUpdatePacket(){
		url="version/get";
	}
	
	public String getAuthorization() {
		return Authorization;
	}
	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public String getAppVersionText() {
		return appVersionText;
	}
	public void setAppVersionText(String appVersionText) {
		this.appVersionText = appVersionText;
	}
}
