/*
 * Starts the system package installer for a downloaded file. On API 26 and above it first asks for
 * the install-unknown-apps permission when that is not yet granted.
 */
package com.wellebex.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.wellebex.utils.CommonTools;

import java.io.File;

/**
 * 安装下载好的安装包。
 * 8.0 及以上没有“安装未知应用”权限时先申请（请求码 2），结果由
 * CheckUpdateManager.dealRequestPermissionsResult 处理：允许则再次安装，否则进入系统设置页。
 */
public class InstallApk {

    Activity mActivity;

    public InstallApk(Activity activity) {
        mActivity = activity;
    }

    public void installApk(File apkFile) {
        if (Build.VERSION.SDK_INT >= 26 && !mActivity.getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2);
            // Nothing is installed on this path; installApk has to be called again once the
            // permission result arrives.
            return;
        }
        // 7.0 起是 FileProvider 的 content uri，并授予读取权限
        Uri uri = CommonTools.uriForOtherApps(mActivity, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content uri, and the new-task flag starts it
        // in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }
}
