/*
 * Receives server-pushed messages; session is the one the push came from, so one handler can serve
 * several sessions.
 */
package com.wellebex.message.interfaces;

import com.wellebex.message.HsCommMessage;

/**
 * 服务器主推的消息。
 */
public interface INetworkServerPush {

    void handleMessage(IH5Session.MessageErrors error, HsCommMessage message, IH5Session session);
}
