// Stand-in for the vendor push registrar MiPushRegistar (Xiaomi push channel for Umeng push).
// It registers nothing and does no network work.
package org.android.agoo.xiaomi;

import android.app.Application;

public class MiPushRegistar {

    public static void register(Application application, String appId, String appKey) {
    }
}
