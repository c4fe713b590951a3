/*
 * Member profile request on the member module's space action, with the base address and path both
 * fixed.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;

/**
 * 修改会员资料
 */
public class ModifyUserDataPacket extends BasePacket {

	public ModifyUserDataPacket(){
		baseUrl="http://club.news.example/";
		url="appApi/index.php?mod=member&act=space";
	}
}
