/*
 * Epaper index request; the constructor fixes both the base address and the relative path.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;

/**
 * 获取报纸
 */
public class DigitalPacket extends BasePacket{
	public DigitalPacket() {
		baseUrl="http://club.news.example/";
		url="appApi/index.php?mod=epaper&act=index";
	}
}
