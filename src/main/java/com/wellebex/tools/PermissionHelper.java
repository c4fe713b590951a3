/*
 * Wraps runtime permission checks and requests for one activity. Below Android 6.0, checks always
 * report granted and requests do nothing. Results arrive in the activity's
 * onRequestPermissionsResult with the given request code.
 */
package com.wellebex.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * 类描述：权限申请帮助类
 */

public class PermissionHelper {

    Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 判断是否有  权限请求
     */
    public boolean checkPermissionAllGranted(String[] permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 只要有一个权限没有被授予, 则直接返回 false
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;

    }

    /**
     * 请求 权限
     */
    public void requestPermissionAllGranted(String[] permissions, int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

    }

}
