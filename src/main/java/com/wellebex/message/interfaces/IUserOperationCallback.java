/*
 * Receives a login result as string keys and values, together with the session it came from.
 */
package com.wellebex.message.interfaces;

import java.util.HashMap;

/**
 * 用户操作(登录)的结果。
 */
public interface IUserOperationCallback {

    void onResponse(HashMap<String, String> result, IH5Session session);
}
