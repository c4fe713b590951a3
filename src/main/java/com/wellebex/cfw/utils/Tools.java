/*
 * Static helpers to compare dotted numeric version strings and to read this app's versionName.
 */
package com.wellebex.cfw.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号工具
 */
public class Tools {

    /**
     * 比较两个以 "." 分段的版本号，逐段按数字比较，缺的段当 0
     *
     * @return 正数：version1 较新；0：相同；负数：version2 较新
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1.trim().split("\\.");
        String[] v2 = version2.trim().split("\\.");
        // Example: "1.2" vs "1.10" compares 1 with 1, then 2 with 10, and returns -1. "2.0" vs "2"
        // pads the missing segment with 0 and returns 0.
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            // A segment that is not a number, including an empty one, makes parseInt throw
            // NumberFormatException.
            int n1 = i < v1.length ? Integer.parseInt(v1[i].trim()) : 0;
            int n2 = i < v2.length ? Integer.parseInt(v2[i].trim()) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * 本应用的版本名（versionName）
     */
    public static String getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
