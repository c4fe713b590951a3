/*
 * Holds a preloaded response payload and its request object, both as untyped Objects set through
 * two setters.
 */
package com.wellebex.quote.model;

/**
 * 首页行情预加载的一条结果：应答数据和请求时带的对象。
 */
public class InitHqDataBean {
    private Object data;
    private Object object;

    public void setData(Object data) {
        this.data = data;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
