/*
 * Describes one network request: a server root defaulting to Constant.BASEURL, an endpoint path, a
 * method type defaulting to 0, a parameter map and an optional Head. Each instance gets its own
 * random UUID string, which callers register against so replies can be matched to this packet.
 */
package com.wellebex.network.data;

import java.util.HashMap;
import java.util.UUID;

/**
 * 数据请求打包基类
 */
public class BasePacket {

    protected String baseUrl = Constant.BASEURL;
    protected String url;
    protected int methodType = 0;
    /**
     * Untyped map filled by setInfoByParam; putting the same key again replaces the earlier value.
     */
    protected HashMap params = new HashMap();
    public String PACKET_UUID = UUID.randomUUID().toString();

    /**
     * 获取请求的接口
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取服务器根地址
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 获取请求类型
     */
    public int getMethodType() {
        return methodType;
    }

    /**
     * 设置请求参数
     */
    public void setInfoByParam(String param, Object info) {
        params.put(param, info);
    }

    /**
     * 获取请求参数
     */
    public HashMap getParams() {
        return params;
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Head head;

}
