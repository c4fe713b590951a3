// Stand-in for the Umeng push SDK interface IUmengRegisterCallback (result of device registration).
// Plain interface; no network work.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
