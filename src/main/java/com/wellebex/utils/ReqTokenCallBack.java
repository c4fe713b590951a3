/*
 * Callback told which ReqType a newly stored token was fetched for.
 */
package com.wellebex.utils;

/**
 * 描述：token请求返回接口
 */
public interface ReqTokenCallBack {
    void onReqTokenSuccess(ReqType type);
}
