/*
 * Maps a sharing platform to its client's package and display name, then asks the PackageManager
 * for that package. A NameNotFoundException means the client is not installed, so a toast is shown
 * and false is returned.
 */
package com.wellebex.winner.um;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 检查分享平台的客户端是否已安装。
 */
public class CheckClientUtil {

    /**
     * 客户端未安装时提示用户：tip 为 null 时提示"请先安装XX客户端"。
     *
     * @return 客户端是否已安装
     */
    public static boolean checkInstall(Activity activity, SHARE_MEDIA platform, String tip) {
        String packageName;
        String clientName;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                clientName = "微信";
                break;
            case QQ:
            case QZONE:
                packageName = "com.tencent.mobileqq";
                clientName = "QQ";
                break;
            // Any platform other than the two pairs above falls through to the third client's
            // package, so that package is what gets checked.
            default:
                packageName = "com.sina.weibo";
                clientName = "微博";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, tip != null ? tip : "请先安装" + clientName + "客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
