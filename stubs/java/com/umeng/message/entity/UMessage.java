// Stand-in for the Umeng push SDK class UMessage (one push message).
// Plain data holder; no network work.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    /** "notification"（通知）或 "custom"（自定义消息） */
    public String display_type = "notification";
    public String title;
    public String text;
    public String ticker;
    public String custom;
    /** 点击后的动作："go_app"、"go_url"、"go_activity" 或 "go_custom" */
    public String after_open = "go_app";
    public String url;
    public String activity;
    public Map<String, String> extra;
}
