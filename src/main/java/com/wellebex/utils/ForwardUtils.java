/*
 * Opens a URL through a VIEW intent started from the given Context, which must be an Activity, and
 * can finish that Activity afterwards. A null or empty URL does nothing.
 */
package com.wellebex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ForwardUtils {
    public static void forward(Context context, String url, boolean isclose) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent it = new Intent("android.intent.action.VIEW", uri);
            ((Activity) context).startActivity(it);
            if (isclose) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Reuses the caller's Intent so its extras and flags go along, but overwrites its action and
     * data with VIEW and the parsed URL.
     */
    public static void forward(Context context, String url, Intent it, boolean isclose) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            it.setAction("android.intent.action.VIEW");
            it.setData(uri);
            ((Activity) context).startActivity(it);
            if (isclose) {
                ((Activity) context).finish();
            }
        }
    }
}
