package com.wellebex.message.net;

/**
 * 会话事件。
 */
public enum SessionEvents {
    /** 连上了一个服务器地址 */
    CONNECTED_SUCCESS,
    /** 所有地址都连不上，或连接断开 */
    CONNECTED_FAIL,
    /** 模板同步完成，可以登录 */
    TEMPLATE_SYNC_SUCCESS,
    /** 服务器拒绝了模板同步(如应用标识不对) */
    TEMPLATE_SYNC_FAIL
}
