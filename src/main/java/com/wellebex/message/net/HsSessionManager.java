package com.wellebex.message.net;

import com.wellebex.message.interfaces.IH5Session;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字管理会话：同名只建一个。
 */
public class HsSessionManager {

    private static final Map<String, IH5Session> sessions = new HashMap<String, IH5Session>();

    public static synchronized IH5Session createSession(String name) {
        IH5Session session = sessions.get(name);
        if (session == null) {
            session = new HsSession(name);
            sessions.put(name, session);
        }
        return session;
    }

    public static synchronized void removeSession(String name) {
        sessions.remove(name);
    }
}
