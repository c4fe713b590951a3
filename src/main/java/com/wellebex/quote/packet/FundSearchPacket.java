/*
 * A BasePacket whose constructor only sets the inherited base URL.
 */
package com.wellebex.quote.packet;

import com.wellebex.network.data.BasePacket;

public class FundSearchPacket extends BasePacket {
    String name;
    String flag;

    public FundSearchPacket() {
        baseUrl = "http://funds.example";
    }
}
