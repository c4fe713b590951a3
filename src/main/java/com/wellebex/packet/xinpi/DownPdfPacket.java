/*
 * PDF download request whose base address is the caller's string, or a fixed default when that
 * string is empty.
 */
package com.wellebex.packet.xinpi;

import android.text.TextUtils;

import com.wellebex.network.data.BasePacket;

/**
 * 下载PDF文件
 */
public class DownPdfPacket extends BasePacket{
	String Authorization;

	public DownPdfPacket(String mBaseUrl) {
		// Null and "" both count as empty, so either one takes the default.
		if (!TextUtils.isEmpty(mBaseUrl)) {
			baseUrl=mBaseUrl;
		}else{
			baseUrl="http://file/";
		}
	}

	public String getAuthorization() {
		return Authorization;
	}

	public void setAuthorization(String authorization) {
		Authorization = authorization;
	}

	
}
