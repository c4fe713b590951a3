/*
 * Holds what a sent packet needs back on reply: its userinfo tag, its header and its callback.
 * TDCNetManager stores it by packet id and copies the first two onto the TDCResponse.
 */
package com.wellebex.quote.network;

public class TDCRequest {

    private String userinfo;

    private TDCHeader header;

    private TDCNetworkListener callback;


    public String getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(String userinfo) {
        this.userinfo = userinfo;
    }

    public TDCHeader getHeader() {
        return header;
    }

    public void setHeader(TDCHeader header) {
        this.header = header;
    }

    public TDCNetworkListener getCallback() {
        return callback;
    }

    public void setCallback(TDCNetworkListener callback) {
        this.callback = callback;
    }

}
