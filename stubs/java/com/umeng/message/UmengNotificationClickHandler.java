// Stand-in for the Umeng push SDK class UmengNotificationClickHandler (what a tap on a push
// notification opens). The app subclasses it; the defaults start plain intents. No network work.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationClickHandler {

    /** 打开应用的启动页。 */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent, msg);
        }
    }

    /** 用浏览器打开消息的 url。 */
    public void openUrl(Context context, UMessage msg) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)), msg);
    }

    /** 打开消息指定的 Activity（类名）。 */
    public void openActivity(Context context, UMessage msg) {
        start(context, new Intent().setClassName(context, msg.activity), msg);
    }

    /** 自定义动作由应用自己处理，默认不做事。 */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    private static void start(Context context, Intent intent, UMessage msg) {
        if (msg.extra != null) {
            for (Map.Entry<String, String> e : msg.extra.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
