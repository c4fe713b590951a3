/*
 * Sets up the Umeng SDK for the process. init keeps the Application in a static field and
 * initializes the common SDK with the key and secret read from HsConfiguration. It then configures
 * push, social-share platforms and analytics, in that order. Push registration stores the device
 * token or the failure text in the static TOKEN and ERROR fields, and broadcasts
 * UPDATE_STATUS_ACTION in both cases. Both notification and custom messages go to
 * sendNotification, which shows a system notification only for messages whose extra map marks them
 * as "h5". init must run first, because every other method reads the static instance.
 */
package com.wellebex.winner.um;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellebex.config.HsConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmApplication {

    /**
     * Broadcast once push registration finishes, on success or failure, so listeners can re-read
     * TOKEN or ERROR.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    private static Application instance;
    /**
     * Device token from a successful registration; stays empty until onSuccess runs, which happens
     * asynchronously after init has returned.
     */
    public static String TOKEN = "";
    /**
     * Details of a failed registration, formatted as "s===<first>====s1====<second>" from the two
     * callback arguments.
     */
    public static String ERROR = "";

    /**
     * Main-thread handler created in initUpush; custom-message callbacks post their work through
     * it.
     */
    private static Handler handler;

    /**
     * Call once with the process Application before any other member. UMConfigure.init runs before
     * the push, share and analytics setup, so those steps work on an initialized SDK.
     */
    public static void init(Application joinframeApplicatin) {
        instance = joinframeApplicatin;

        String appId = HsConfiguration.getInstance().getConfig("um_appkey");
        String appSecret = HsConfiguration.getInstance().getConfig("um_appsecret");
        //第一个参数是application上下文，第二个参数为友盟appkey，第三个参数是渠道信息，第四个参数是设备类型，分为1（手机）和2（盒子），第五个参数是Push密钥
        UMConfigure.init(instance, appId, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, appSecret);

        initUpush();

        initShare();

        initStatistics(appId);
    }

    /**
     * Sets analytics to the normal scenario type and passes the Umeng app key as the analytics
     * secret.
     */
    private static void initStatistics(String appId) {
        MobclickAgent.EScenarioType eType = MobclickAgent.EScenarioType.E_UM_NORMAL;
        MobclickAgent.setScenarioType(instance, eType);
        MobclickAgent.setSecret(instance, appId);
    }

    /**
     * Public, but it depends on instance having been set by init. Each platform's key and secret
     * pair, plus the Weibo callback URL, is read from HsConfiguration and registered with
     * PlatformConfig.
     */
    public static void initShare() {
        UMShareAPI.get(instance);
        //微信 appid appsecret
        String wxAppId = HsConfiguration.getInstance().getConfig("wx_appkey");
        String wxSecertId = HsConfiguration.getInstance().getConfig("wx_appsecert");
        PlatformConfig.setWeixin(wxAppId, wxSecertId);

        String qqAppId = HsConfiguration.getInstance().getConfig("qq_appkey");
        String qqSecertId = HsConfiguration.getInstance().getConfig("qq_appsecert");
        PlatformConfig.setQQZone(qqAppId, qqSecertId);


        String webAppId = HsConfiguration.getInstance().getConfig("wb_appkey");
        String webSecertId = HsConfiguration.getInstance().getConfig("wb_appsecert");
        String webUrl = HsConfiguration.getInstance().getConfig("wb_appurl");
        PlatformConfig.setSinaWeibo(webAppId, webSecertId, webUrl);
    }


    private static void initUpush() {

        PushAgent mPushAgent = PushAgent.getInstance(instance);
        // Bound to the main looper, so posted runnables run on the UI thread whichever thread
        // delivers the message.
        handler = new Handler(instance.getMainLooper());
        mPushAgent.setNotificationPlaySound(1);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            // A custom click action only shows the message's custom payload as a long toast.
            @Override
            public void dealWithCustomAction(Context context, final UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }

        };
        // Both message kinds end in sendNotification instead of the SDK's default display;
        // getNotification returns null.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //调用super，会展示通知，不调用super，则不展示通知。

                sendNotification(msg);
            }

            // Custom messages are posted to the main thread before they are turned into a
            // notification.
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendNotification(msg);
                    }
                });

            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return null;
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setMessageHandler(messageHandler);

        // Registration completes asynchronously. Both outcomes send UPDATE_STATUS_ACTION, so a
        // listener hears about a failure too.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回device token
                // 发送广播
                instance.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
                UmApplication.TOKEN = deviceToken;
                System.out.println("onUM===" + TOKEN);
            }

            @Override
            public void onFailure(String s, String s1) {
                // 发送广播
                instance.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
                System.out.println("onUM===" + "s===" + s + "===s1==" + s1);
                ERROR = "s===" + s + "====s1====" + s1;
            }
        });

        //开启小米推送和华为推送
        if (HsConfiguration.getInstance().getConfigBoolean("is_support_open_umtd")) {
            // Huawei registration runs only when is_support_open_umtd is true. Xiaomi registration
            // also needs both its app id and key to be configured; otherwise it is skipped without
            // notice.
            HuaWeiRegister.register(instance);
            String appId = HsConfiguration.getInstance().getConfig("umxmtd_appid");
            String appKey = HsConfiguration.getInstance().getConfig("umxiaomitd_appkey");
            if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)){
                MiPushRegistar.register(instance,appId,appKey);
            }
        }

    }

    /**
     * Only messages whose extra "type" equals "h5", ignoring case, produce a notification. Any
     * other message, or one without an extra map, is dropped without showing anything.
     */
    @SuppressLint("NewApi")
    public static void sendNotification(UMessage msg) {
        Map exatra = msg.extra;
        if(exatra != null && exatra.get("type") != null && exatra.get("type").toString().equalsIgnoreCase("h5")){
            NotificationManager mNotificationManager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
            // Tapping sends a broadcast to NotificationReceiver carrying open_url and title.
            // Request code 0 with FLAG_UPDATE_CURRENT means each new notification overwrites the
            // extras of the earlier pending intent.
            Intent intentl = new Intent(instance,NotificationReceiver.class);
            intentl.putExtra("open_url",exatra.get("url").toString());
            intentl.putExtra("title",msg.title);
            PendingIntent contentIntent = PendingIntent.getBroadcast(instance, 0, intentl, PendingIntent.FLAG_UPDATE_CURRENT);

            // On Android 8.0 and later, a high-importance channel with id "1" is registered, and
            // the builder is created against that channel.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                String NOTIFICATION_CHANNEL_ID = "1";
                String NOTIFICATION_CHANNEL_NAME = "channel_name";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                //如果是8.0系统存在 则用8.0的创建通知方式
                if (null != mNotificationManager) {
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }
                Notification.Builder notification = new Notification.Builder(instance,NOTIFICATION_CHANNEL_ID);
                notification.setSmallIcon(R.drawable.app_icon)
                        .setTicker(msg.ticker)
                        .setContentTitle(msg.title)
                        .setContentIntent(contentIntent)
                        .setContentText(msg.text);
                // The fixed id 1 makes each new h5 notification replace the previous one instead
                // of stacking.
                mNotificationManager.notify(1, notification.build());
            }else {
                Notification.Builder notification = new Notification.Builder(instance);
                notification.setSmallIcon(R.drawable.app_icon)
                        .setTicker(msg.ticker)
                        .setContentTitle(msg.title)
                        .setContentIntent(contentIntent)
                        .setContentText(msg.text);
                mNotificationManager.notify(1, notification.build());
            }
        }
    }

}
