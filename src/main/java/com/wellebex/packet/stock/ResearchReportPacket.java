/*
 * Research report query for one stock, sharing the optional/stock path prefix with NewsPacket and
 * NoticePacket; the stock code and Authorization come only from the setters.
 */
package com.wellebex.packet.stock;

import com.wellebex.network.data.BasePacket;

/**
 * 研究报告的http请求
 */
public class ResearchReportPacket extends BasePacket {
	String Authorization;
	String stockCode;
	
	public ResearchReportPacket(){
		url="optional/stock/research/report/query";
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
