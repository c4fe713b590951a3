// Stand-in for the Umeng share SDK class PlatformConfig (app keys of the share platforms).
// There is no real platform to sign in to, so the keys are not kept. No network work.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
