package com.wellebex.message.net;

import com.wellebex.message.interfaces.IH5SessionSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * HsSession 的设置。
 */
class HsSessionSettings implements IH5SessionSettings {

    List<NetworkAddr> addrs = new ArrayList<NetworkAddr>();
    String templatePath;
    int queueSize = 100;
    String clientType = "";
    String appKey = "";
    String appSecret = "";

    @Override
    public void setNetworkAddrList(List<NetworkAddr> addrs) {
        this.addrs = new ArrayList<NetworkAddr>(addrs);
    }

    @Override
    public void setTemplatePath(String path) {
        this.templatePath = path;
    }

    @Override
    public void setQueueSize(int size) {
        this.queueSize = size;
    }

    @Override
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    @Override
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
