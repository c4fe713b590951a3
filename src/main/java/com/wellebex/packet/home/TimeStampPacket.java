/*
 * Timestamp request on the same base address as ReqTokenPacket.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;

/**
 * 请求时间戳
 */
public class TimeStampPacket extends BasePacket {
	public TimeStampPacket(){
		baseUrl="http://token.news.example/api-token/";
		url="ts/get";
	}
}
