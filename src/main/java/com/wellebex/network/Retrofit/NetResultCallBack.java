/*
 * Receives a request's progress by action id: its start, the raw body on success, failure text, or
 * a token request.
 */
package com.wellebex.network.Retrofit;

/***
 * 网络请求回调接口
 */
public interface NetResultCallBack {
    void onSuccess(String actionId, String data);
    void onFailed(String actionId, String errorString);
    void onStart(String actionId);
    void onReqToken(String actionId,String info);
}
