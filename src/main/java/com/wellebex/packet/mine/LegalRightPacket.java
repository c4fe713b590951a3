/*
 * Chooses one of two endpoints under a fixed base address from the LRType passed to the
 * constructor.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 *《上市公司法律维权网络实名登记平台》
 */
public class LegalRightPacket extends BasePacket {
	
	public LegalRightPacket(LRType type){
		baseUrl="http://club.news.example/";
		// A null type throws NullPointerException here; both constants have a case, so any
		// non-null type assigns url.
		switch (type) {
		case USER_LEGALRIGHT_QUERY_TYPE:
			url="appApi/index.php?mod=rights";
			break;
		case LEGALRIGHT_LIST_TYPE:
			url="appApi/index.php?mod=rightsList";
			break;
		}
	}
	
	public enum LRType{
		/**
		 *   通过 账号 密码 查询用户的 法律维权信息
		 */
		USER_LEGALRIGHT_QUERY_TYPE,
		/**
		 * 获取法律预览 列表
		 */
		LEGALRIGHT_LIST_TYPE,
	}
}
