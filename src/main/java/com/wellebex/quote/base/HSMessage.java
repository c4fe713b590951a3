/*
 * Carries one request outcome to HSQuoteHandler: a status it switches on, error detail, payload,
 * and a caller tag that is passed back untouched.
 */
package com.wellebex.quote.base;

/**
 * @desc handler传输参数
 */
public class HSMessage {
    public ErrorNo errorNo;

    public Object errorInfo;
    public Object data;
    public Object object;

    public HSMessage(ErrorNo errorNo, Object errorInfo, Object data, Object object) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.data = data;
        this.object = object;
    }

    public enum ErrorNo {
        ERROR_NETWORK,
        ERROR_EXCEPTION,
        ERROR_NULL,
        SUCCESS
    }

}
