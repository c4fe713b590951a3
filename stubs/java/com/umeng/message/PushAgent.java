// Stand-in for the Umeng push SDK class PushAgent (device registration and message dispatch).
// It does no network work: register() reports a token made on the device, and messages arrive
// only when a test or the app's start runner hands them to deliver() or click().
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /** The plain notifications follow their channel's sound, so the mode is not used. */
    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }

    /** A message arrives: a custom message goes to dealWithCustomMessage, any other is shown as a notification. */
    public void deliver(UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** The user taps the message's notification: the click handler acts by after_open. */
    public void click(UMessage msg) {
        switch (msg.after_open) {
            case "go_url":
                notificationClickHandler.openUrl(context, msg);
                break;
            case "go_activity":
                notificationClickHandler.openActivity(context, msg);
                break;
            case "go_custom":
                notificationClickHandler.dealWithCustomAction(context, msg);
                break;
            default:
                notificationClickHandler.launchApp(context, msg);
                break;
        }
    }
}
