// Stand-in for the Umeng share SDK class UMShareAPI (the share SDK's entry point).
// It holds nothing and does no network work.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
