/*
 * Fixes the business type to 3 for every quote packet and passes the function id and optional
 * level on to TDCPacket.
 */
package com.wellebex.quote.packet;

import com.wellebex.quote.network.TDCResponse;

/**
 * 行情请求包。 继承自TDCPacket，是所有行情包的基类
 * 
 * 
 */
public abstract class TDCQuotePacket extends TDCPacket {

    public TDCQuotePacket(int funcId) {
        super(3, funcId);
    }

    public TDCQuotePacket(int funcId, int level) {
        super(3, funcId, level);
    }

    public TDCQuotePacket(TDCResponse response) {
        super(response);
    }

}
