/*
 * Callback that receives the TDCResponse matched to a packet sent through sendTdcPacket.
 */
package com.wellebex.quote.network;

public interface TDCNetworkListener {


    void onTDCResponse(TDCResponse response);
}
