/*
 * Token request that uses the get path on the same base address as TimeStampPacket.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;

/**
 * 请求TOKEN
 */
public class ReqTokenPacket extends BasePacket {
	String random;
	String timestamp;// 客户端时间戳
	String sign;// 签名
	public ReqTokenPacket(){
		baseUrl="http://token.news.example/api-token/";
		url="token/get";
	}
}
