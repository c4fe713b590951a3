/*
 * Company announcement request that builds an XML path from the stock code and page, so code X and
 * page 2 give company/X/all/2.xml.
 */
package com.wellebex.packet.xinpi;

import com.wellebex.network.data.BasePacket;

/**
 * 上市公司公告
 */
public class MyNoticePacket extends BasePacket {
	
	public MyNoticePacket(String stockCode,int page){
		baseUrl="http://disclosure.news.example/";
		url = "csjgonggao/data/company/"+stockCode+"/all/"+ page +".xml";
	}
}
