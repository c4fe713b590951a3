/*
 * A callback for one sent message. Check error before reading message, because on failure it may
 * be the request itself.
 */
package com.wellebex.message.interfaces;

import com.wellebex.message.HsCommMessage;

/**
 * 一条消息的应答。成功时 message 是服务器的应答；失败时是服务器的错误应答或发出的那条消息本身。
 */
public interface INetworkResponse {

    void handleMessage(IH5Session.MessageErrors error, HsCommMessage message);
}
