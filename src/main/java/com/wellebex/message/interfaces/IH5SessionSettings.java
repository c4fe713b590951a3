/*
 * Write-only configuration for a session; there are no getters, so the implementation decides when
 * each value is read.
 */
package com.wellebex.message.interfaces;

import com.wellebex.message.net.NetworkAddr;

import java.util.List;

/**
 * 会话的设置，在 initiate 之前设好。
 */
public interface IH5SessionSettings {

    /** 服务器地址，连接时按顺序尝试。 */
    void setNetworkAddrList(List<NetworkAddr> addrs);

    /** 模板同步时把服务器的模板存到这个目录。 */
    void setTemplatePath(String path);

    /** 同时等待应答的消息数上限。 */
    void setQueueSize(int size);

    /**
     * HsSession sends clientType and appKey in its control messages; appSecret only signs the
     * server's nonce and is never sent.
     */
    void setClientType(String clientType);

    void setAppKey(String appKey);

    void setAppSecret(String appSecret);
}
