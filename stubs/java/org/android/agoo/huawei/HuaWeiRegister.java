// Stand-in for the vendor push registrar HuaWeiRegister (Huawei push channel for Umeng push).
// It registers nothing and does no network work.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
