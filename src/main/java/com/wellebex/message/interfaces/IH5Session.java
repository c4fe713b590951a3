/*
 * The contract for a server session: fill getSessionSettings, call initiate, call loginByUser
 * after the template sync, and only then sendMessage. Every result comes back through a callback
 * carrying a MessageErrors value, never as a return value.
 */
package com.wellebex.message.interfaces;

import com.wellebex.message.HsCommMessage;

/**
 * 到行情服务器的一条会话。所有回调(会话事件、应答、主推、登录结果)都在主线程上调用。
 */
public interface IH5Session {

    /** 消息的结果。 */
    enum MessageErrors {
        /** 收到了服务器的正常应答 */
        MSG_SUCCESS,
        /** 会话还没登录成功，消息没有发出 */
        MSG_NOT_CONNECTED,
        /** 等待应答的消息已达设定的队列上限，消息没有发出 */
        MSG_QUEUE_FULL,
        /** 等待应答时连接断开 */
        MSG_DISCONNECTED,
        /** 服务器应答了错误(错误号和信息在应答的消息头里) */
        MSG_SERVER_ERROR
    }

    /** 会话的状态。 */
    enum SessionStatus {
        /** 新建或已销毁 */
        UNINITIATED,
        /** 正在连接、同步模板或登录 */
        INITIATING,
        /** 已登录，可以收发消息 */
        INITIATED,
        /** 连接失败、断开或登录被拒 */
        FAILED
    }

    /**
     * Fill these before initiate, because connecting reads them.
     */
    IH5SessionSettings getSessionSettings();

    SessionStatus getStatus();

    /** 按设置的地址依次连接，之后同步模板；过程中的事件交给 listener。 */
    void initiate(IOnSessionEvent listener);

    /** 登录(模板同步成功之后)。结果表里 "result" 为 "0" 表示成功，否则 "userinfo_error" 是原因。 */
    void loginByUser(String userName, String password, IUserOperationCallback callback);

    /**
     * The message is only built here; it is not sent until it is passed to sendMessage.
     */
    HsCommMessage createMessage(int systemNo, int functionId, int businessNo);

    /** 发出消息；服务器的应答(或失败)交给 response。 */
    void sendMessage(HsCommMessage message, INetworkResponse response);

    /** 服务器主动推送的消息交给 push。 */
    void setPushCallback(INetworkServerPush push);

    /** 关闭连接，不再回调。 */
    void destroy();
}
