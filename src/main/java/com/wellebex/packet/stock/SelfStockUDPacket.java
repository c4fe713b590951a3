/*
 * Chooses methodType and path from the Type given: UPLOAD sets methodType 1 only, while DOWNLOAD
 * sets methodType 0 and the query path.
 */
package com.wellebex.packet.stock;

import com.wellebex.network.data.BasePacket;

/**
 * 上传自选股和下载自选股
 */
public class SelfStockUDPacket extends BasePacket {

	public SelfStockUDPacket(Type type){
		switch (type) {
		case UPLOAD:
			methodType=1;
			break;
		case DOWNLOAD:
			methodType=0;
			url="optional/query";
			break;
		}
	}
	
	public enum Type{
		UPLOAD,DOWNLOAD,
	}
}
