/*
 * Checks and requests runtime permissions for one activity. Both methods act only on Android M and
 * later; on earlier versions the check reports every permission as granted and the request does
 * nothing.
 */
package com.wellebex.info.info_publish.hs_pdf.pdf.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {
    Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissionAllGranted(String[] permissions) {
        boolean hasAllGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // Stops at the first permission that isn't granted; an empty array counts as all
                // granted.
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasAllGranted = false;
                    break;
                }
            }
        }
        return hasAllGranted;
    }

    public void requestPermissionAllGranted(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result arrives later through the activity's permission result callback, carrying
            // this request code.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
