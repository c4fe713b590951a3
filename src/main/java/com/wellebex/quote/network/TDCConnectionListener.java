package com.wellebex.quote.network;

/**
 * Called after login replies. errorNo 0 means success; -1 means the result was missing or
 * unreadable.
 */
public interface TDCConnectionListener {

    /**
     * 连接去成功
     *
     * @param errorNo
     * @param errorMessage
     */
    void onSucces(int errorNo, String errorMessage);
}
