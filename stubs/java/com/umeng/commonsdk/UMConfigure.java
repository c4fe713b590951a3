// Stand-in for the Umeng common SDK class UMConfigure (SDK start-up with the app key).
// It keeps nothing and does no network work.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    /** 设备类型：1 手机，2 盒子 */
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
