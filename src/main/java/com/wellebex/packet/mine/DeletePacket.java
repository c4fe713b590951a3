/*
 * Request packet for deleting a favourite: it sets the endpoint path and sets methodType to 1.
 */
package com.wellebex.packet.mine;

import com.wellebex.network.data.BasePacket;
import com.wellebex.packet.Api;

/**
 * 删除收藏
 */
public class DeletePacket extends BasePacket {

    public DeletePacket() {
        url = Api.DELETE_QUERY;
        methodType = 1;
    }
}
