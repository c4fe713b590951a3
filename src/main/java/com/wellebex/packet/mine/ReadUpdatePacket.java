/*
 * Request for the notice module's update action on a fixed base address, holding an Authorization
 * value for the caller to set.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 更新消息已读状态
 */
public class ReadUpdatePacket extends BasePacket {
	String Authorization;
	public ReadUpdatePacket(){
		baseUrl="http://club.news.example/";
		url="appApi/index.php?mod=notice&act=update";
	}
		public String getAuthorization() {
			return Authorization;
		}
		
		public void setAuthorization(String authorization) {
			Authorization = authorization;
		}

}
