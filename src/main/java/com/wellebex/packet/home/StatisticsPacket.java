/*
 * Share-statistics request: relative path only, with methodType set to 1.
 */
package com.wellebex.packet.home;

import com.wellebex.network.data.BasePacket;

/**
 * 上传分享统计
 */
public class StatisticsPacket extends BasePacket {
	public StatisticsPacket() {
		url = "news/saveShare";
		methodType=1;
	}
}
