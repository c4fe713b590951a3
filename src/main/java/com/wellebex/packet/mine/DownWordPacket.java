/*
 * Manual download request that sets a base address but no relative path.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 下载操作手册
 */
public class DownWordPacket extends BasePacket{

	public DownWordPacket(){
		baseUrl = "http://club.news.example/" ; 
	}
}
