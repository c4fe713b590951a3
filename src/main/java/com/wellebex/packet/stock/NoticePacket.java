/*
 * Announcement query for one stock: a relative path, plus a stock code and Authorization supplied
 * by the caller, the same shape as NewsPacket and ResearchReportPacket.
 */
package com.wellebex.packet.stock;

import com.wellebex.network.data.BasePacket;

/**
 * 信息公告请求
 */
public class NoticePacket extends BasePacket {
	String Authorization;
	String stockCode;
	
	public NoticePacket(){
		url="optional/stock/announcement/query";
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
}
