/*
 * Avatar upload request on the member module's avatar action, setting methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 上传用户头像
 */
public class UploadAvatarPacket extends BasePacket {
	public UploadAvatarPacket(){
		baseUrl="http://club.news.example/";
		url="appApi/index.php?mod=member&act=avatar";
		methodType=1;
	}
}
