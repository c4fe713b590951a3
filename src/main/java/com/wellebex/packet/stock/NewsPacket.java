/*
 * Company news query with a relative path only; callers supply the stock code and Authorization
 * through setters, and neither is checked here.
 */
package com.wellebex.packet.stock;

import com.wellebex.network.data.BasePacket;

/**
 * 公司新闻请求
 */
public class NewsPacket extends BasePacket {
	String Authorization;
	String stockCode;

	public NewsPacket(){
		url="optional/stock/news/query";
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
