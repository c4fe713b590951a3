/*
 * Checks a server-reported version against the installed one and, when it is newer, shows an
 * optional or a forced update dialog whose update button downloads the package and then installs
 * it. The download runs in DownFileHelper, which sends message 0 to handler when the file is
 * written, and handler starts the install. The hosting activity must forward its permission
 * results and activity results to dealRequestPermissionsResult and dealActivityResult, which
 * resume the download or the install. checkUpdate sets appName, and the dialog methods set url and
 * the static baseUrl, which DownFileHelper reads to build its request.
 */
package com.wellebex.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.wellebex.mine.R;
import com.wellebex.modle.CheckUpdateBean;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.StringUtils;
import com.wellebex.widget.HsDialog.BaseDialog;

import java.io.File;

/**
 *   版本更新
 */
public class CheckUpdateManager {
    /**
     * Shared by every instance. It starts as the network constant, and each update dialog replaces
     * it with the scheme and host of the download URL.
     */
    public static String baseUrl;

    static {
        baseUrl = com.wellebex.network.data.Constant.BASEURL;
    }
    /**
     * This is both the file name the download writes under the external storage root and the file
     * the install reads back. checkUpdate replaces it with the name parsed from the server URL.
     */
    String appName = "demo.apk";
    String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Stays empty until a dialog method copies in the download URL, so a download should only
     * start after a dialog is shown.
     */
    String url = "";
    PermissionHelper permissionHelper;
    Activity mActivity;

    public CheckUpdateManager(Activity context) {
        mActivity = context;

        permissionHelper = new PermissionHelper(mActivity);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object.
     * DownFileHelper also posts its toasts through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Installs from the same path DownFileHelper wrote to, which is the storage root plus
            // appName.
            if (msg.what == 0) {//下载完成弹出安装提示
                InstallApk installApk = new InstallApk(mActivity);
                installApk.installApk(new File(Environment.getExternalStorageDirectory(), appName));
            }
        }
    };

    /**
     * 取得已安装包的versionname
     */
    public String getLocalVersion(Context context) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        String pkName = context.getPackageName();
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(pkName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty string rather than null.
            return versionName;
        }
        versionName = packageInfo.versionName;
        return versionName;
    }

    /**
     * @param bean   升级的数据 ,flag  是否到主界面主动升级，主动升级的提示
     *               更新模式 0 不更新 1提示更新 2强制更新
     */
    public void checkUpdate(CheckUpdateBean bean, boolean flag) {
        // Missing data or an empty server version ends the check silently, whatever the flag.
        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getAppVersionText())) {
            return;
        }
        String backVersion = bean.getData().getAppVersionText();
        String curVersion = getLocalVersion(mActivity.getApplicationContext());
        if (curVersion == null || backVersion == null) {
            return;
        }
         // Set before any dialog appears, so the later download and install agree on the file
         // name.
         if (!TextUtils.isEmpty(bean.getData().getUrl())) {
            appName = StringUtils.parseName(bean.getData().getUrl());
        }
        // An exact string match skips parsing. When flag is true (the automatic check) the
        // "already latest" toast is suppressed.
        if (backVersion.equals(curVersion)) { //当前版本
            if (!flag) {
                HSToast.showToast(mActivity, "当前已是最新版本!", Toast.LENGTH_SHORT);
            }

        } else {

            // Example: installed "1.2" and server "1.10" give 2 against 10, so the result is 1 and
            // updateMode picks the dialog. A result of 0 (such as "1.0" against "1") or -2
            // (unparsable) does nothing.
            int isNewV = compareVersions(curVersion, backVersion);
            if (isNewV == 1) {

                // Mode 0 and any unknown mode fall through to no dialog.
                switch (bean.getData().getUpdateMode()) {
                    case 1://提示更新

                        createDialogUpdate(bean.getData());
                        break;
                    case 2://强制更新
                        forcedUpdateDialog(bean.getData());
                        break;
                    default:
                        break;
                }
            } else if (isNewV == -1) {//当前版本
                if (!flag) {
                    HSToast.showToast(mActivity, "当前已是最新版本!", Toast.LENGTH_SHORT);
                }
            }

        }
    }


    /**
     * 提示升级 弹出的dialog
     */
    public void createDialogUpdate(CheckUpdateBean.Data data) {
        // Stored before the dialog opens so the click handler downloads from this URL.
        url = data.getUrl();
        baseUrl = getBaseUrl(url);
        final WindowManager windowManager = mActivity.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        BaseDialog.Param baseDialogData = new BaseDialog.Param();
        // Eighty percent of the screen width, for example 1080 px gives 864 px.
        baseDialogData.width = display.getWidth() * 4 / 5;
        baseDialogData.layoutId = R.layout.dialog_update_layout;
        baseDialogData.canceledOnTouchOut = false;
        baseDialogData.listenedItems = new int[]{R.id.close_update_dialog, R.id.update_btn};
        final BaseDialog mDialog = new BaseDialog(mActivity, baseDialogData);
        mDialog.show();
        mDialog.setTitle(R.id.version_update_dialog, "版本：" + data.getAppVersionText());
        // The size text is fixed here, not read from data.
        mDialog.setTitle(R.id.size_update_dialog, "大小：" + "14.56M");
        mDialog.setMessage(R.id.content_update_dialog, data.getChangeLog());
        mDialog.setWindowAlpa(true);
        mDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseDialog dialog, View view) {
                // Runs for both listened buttons, restoring the window alpha before either action.
                mDialog.setWindowAlpa(false);

                //点击事件的实现
                if (view.getId() == R.id.close_update_dialog) {
                    mDialog.dismiss();
                } else if (view.getId() == R.id.update_btn) {//更新app
                    // When permission is missing this only starts an asynchronous request, and the
                    // dialog closes anyway. The download then resumes in
                    // dealRequestPermissionsResult under request code 1.
                    permissionsCheckAndDownload();
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * 强制升级 弹出的dialog
     */
    public void forcedUpdateDialog(CheckUpdateBean.Data data) {
        url = data.getUrl();
        baseUrl = getBaseUrl(url);
        final WindowManager windowManager = mActivity.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        BaseDialog.Param baseDialogData = new BaseDialog.Param();
        baseDialogData.width = display.getWidth() * 4 / 5;
        baseDialogData.layoutId = R.layout.dialog_update_layout;
        baseDialogData.canceledOnTouchOut = false;
        baseDialogData.listenedItems = new int[]{R.id.close_update_dialog, R.id.update_btn};
        final BaseDialog mDialog = new BaseDialog(mActivity, baseDialogData);
        mDialog.show();
        // The close button is hidden, so the update button and the back key are the only ways out.
        mDialog.hideViewInv(R.id.close_update_dialog);
        mDialog.setTitle(R.id.version_update_dialog, "版本：" + data.getAppVersionText());
        mDialog.setTitle(R.id.size_update_dialog, "大小：" + "14.56M");
        mDialog.setMessage(R.id.content_update_dialog, data.getChangeLog());
        mDialog.setWindowAlpa(true);

        mDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseDialog dialog, View view) {
                mDialog.setWindowAlpa(false);
                //点击事件的实现
                if (view.getId() == R.id.close_update_dialog) {
                    mDialog.dismiss();
                } else if (view.getId() == R.id.update_btn) {//更新app
                    permissionsCheckAndDownload();
                    // BaseDialog has already dismissed itself; a forced update stays until
                    // storage may be written.
                    if (!permissionHelper.checkPermissionAllGranted(mPermissionList)) {
                        mDialog.show();
                        mDialog.setWindowAlpa(true);
                    }
                }
            }
        });
        // The back key leaves a forced update by killing the app's process. Checking for a repeat
        // count of 0 reacts only to the first key-down.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                return false;
            }
        });
    }

    /**
     * 检查存储权限后下载安装包
     */
    private void permissionsCheckAndDownload() {

        // From Android 6.0 on, storage permission is checked at runtime. Request code 1 must match
        // the case in dealRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!permissionHelper.checkPermissionAllGranted(mPermissionList)) {
                permissionHelper.requestPermissionAllGranted(mPermissionList, 1);
            } else {
                DownFileHelper downFileHelper = new DownFileHelper(mActivity, handler);
                downFileHelper.downFile(url,appName);
            }
        } else {
            //低于6.0的 ， 默认配置的权限都享有
            DownFileHelper downFileHelper = new DownFileHelper(mActivity, handler);
            downFileHelper.downFile(url,appName);
        }

    }

    /**
     * Must be called from the activity's onRequestPermissionsResult. Only the first grant result
     * is checked, which fits the single permission in mPermissionList. Denial under code 1 does
     * nothing.
     */
    public void dealRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1://写外部存储，

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DownFileHelper downFileHelper = new DownFileHelper(mActivity, handler);
                    downFileHelper.downFile(url,appName);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Under request code 2 a grant installs at once. Otherwise the unknown-sources
                    // settings screen opens with code 10012, which dealActivityResult handles.
                    InstallApk installApk = new InstallApk(mActivity);
                    installApk.installApk(new File(Environment.getExternalStorageDirectory(), appName));
                } else {//进入设置系统应用权限界面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    mActivity.startActivityForResult(intent, 10012);
                }
                break;

        }
    }


    /**
     * 从设置界面返回后的回调
     */
    public void dealActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the activity's onActivityResult.
        switch (requestCode) {
            case 10012://从未知来源应用权限设置界面返回
                // canRequestPackageInstalls exists from API 26. On lower versions, returning from
                // settings does nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    boolean hasInstallPermission = mActivity.getPackageManager().canRequestPackageInstalls();
                    if (hasInstallPermission) {//已开启，直接安装
                        InstallApk installApk = new InstallApk(mActivity);
                        installApk.installApk(new File(Environment.getExternalStorageDirectory(), appName));
                    } else {//没有开启
                        // A single-button notice: the confirm button and the divider are hidden
                        // and cancel is relabelled.
                        final BaseDialog baseDialog = new BaseDialog(mActivity, R.layout.dialog_base_layout, new int[]{
                                R.id.dialog_cancel, R.id.dialog_sure
                        });
                        baseDialog.show();
                        baseDialog.setMessage(R.id.base_dialog_content, "您未打开未知来源权限不能及时更新");
                        baseDialog.hideView(R.id.dialog_sure);
                        baseDialog.hideView(R.id.dialog_line);
                        baseDialog.setTitle(R.id.dialog_cancel, "知道了");
                        baseDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
                            @Override
                            public void OnCenterItemClick(BaseDialog dialog, View view) {
                                //点击事件的实现
                                if (view.getId() == R.id.dialog_cancel) {
                                    baseDialog.dismiss();
                                }
                            }
                        });
                        // As in the forced dialog, back on this notice ends the process.
                        baseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    baseDialog.dismiss();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                                return false;
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取出url中的协议和主机部分
     */
    private String getBaseUrl(String url) {
        String baseUrl = "";
        if (!TextUtils.isEmpty(url)) {
            String[] data = url.split("//");
            if (data != null && data.length > 1 && !TextUtils.isEmpty(data[1])) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] split = data[1].split("/");
                stringBuilder.append(data[0]).append("//").append(split[0]);
                baseUrl = stringBuilder.toString();
            }
        }
        return baseUrl;
    }

    /**
     * 字符串转数字，空串返回-1
     */
    private int strToInt(String value) {

        // Empty parts map to -1. Other text goes to Integer.parseInt, which throws
        // NumberFormatException when it isn't a decimal int.
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        int result = Integer.parseInt(value);
        return result;

    }

    /**
     * 判断apk版本大小
     *
     * @return -1：version1大于version2  0：version1==version2
     * 1:version1小于version2, -2：invalid
     */
    public int compareVersions(String version1, String version2) {
        // The pattern is one or more digit groups separated by single dots, checked after
        // trimming. "1.2a" or "1..2" returns -2.
        final String regex = "[0-9]+(\\.[0-9]+)*";
        version1 = version1.trim();
        version2 = version2.trim();

        if (!version1.matches(regex) || !version2.matches(regex)) {
            return -2;
        }

        String[] versionA = version1.split("\\.");
        String[] versionB = version2.split("\\.");
        // Despite its name, minLen receives the larger part count, so the loop also reaches the
        // trailing parts of the longer version.
        int minLen, retVal = 0;
        if (versionA.length > versionB.length) {
            minLen = versionA.length;
        } else {
            minLen = versionB.length;
        }

        // The first unequal part decides. The sign is inverted: a larger version1 part returns -1.
        for (int i = 0; i < minLen; ++i) {
            if (i < versionA.length && i < versionB.length) {
                int diff = Integer.valueOf(strToInt(versionA[i])).compareTo(
                        Integer.valueOf(strToInt(versionB[i])));
                if (diff > 0) {
                    return -1;
                } else if (diff < 0) {
                    return 1;
                } else {
                    continue;
                }
            } else {
                // Once the shorter version runs out, any nonzero remaining part of the longer one
                // decides. "1.0.0" against "1" gives 0, and "1.0.1" against "1" gives -1.
                if (versionA.length > versionB.length) {
                    for (int j = i; j < versionA.length; ++j) {
                        if (strToInt(versionA[j]) > 0) {
                            retVal = -1;
                        }
                    }
                    return retVal;
                } else if (versionA.length < versionB.length) {
                    for (int j = i; j < versionB.length; ++j) {
                        if (strToInt(versionB[j]) > 0) {
                            retVal = 1;
                        }
                    }
                    return retVal;
                }
            }
        }
        // Reached only when every part matched.
        return retVal;
    }
}
