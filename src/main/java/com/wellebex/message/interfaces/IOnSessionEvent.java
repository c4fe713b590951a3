/*
 * Receives session events with a text detail, such as an address or a failure reason.
 */
package com.wellebex.message.interfaces;

import com.wellebex.message.net.SessionEvents;

/**
 * 会话事件(连接、模板同步)。
 */
public interface IOnSessionEvent {

    void onEvent(SessionEvents event, String message, IH5Session session);
}
