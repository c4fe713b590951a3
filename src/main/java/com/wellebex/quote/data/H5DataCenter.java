/*
 * Deprecated static facade: each method forwards its arguments unchanged to the singleton
 * H5DataCenter in the network package, so older callers share the session that
 * H5QuoteApplication.init opens.
 */
package com.wellebex.quote.data;

import com.wellebex.message.HsCommMessage;
import com.wellebex.message.interfaces.INetworkResponse;
import com.wellebex.message.interfaces.INetworkServerPush;

/**
 * @desc 行情数据中转
 */
public class H5DataCenter {

    /**
     * 发送接口请求
     *
     * @param msg 接口信息
     */
    @Deprecated
    public static void send(HsCommMessage msg, INetworkResponse handler) {
        // Looks the singleton up on every call; this class keeps no state of its own.
        com.wellebex.quote.network.H5DataCenter.getInstance().send(msg, handler);
    }

    /**
     * 创建接口请求消息
     */
    @Deprecated
    public static HsCommMessage createMessage(int SystemNo, int messageNo, int FunctionNo) {

        return com.wellebex.quote.network.H5DataCenter.getInstance().createMessage(SystemNo, messageNo, FunctionNo);
    }

    /**
     * 设置推送接口
     */
    @Deprecated
    public static void setPushCallback(INetworkServerPush networkServerPush) {
        com.wellebex.quote.network.H5DataCenter.getInstance().setPushCallback(networkServerPush);
    }




}
