/*
 * Handles clicks on pushes delivered through vendor channels. The SDK base class passes the raw
 * message to onMessage, which parses the JSON body on the UI thread and takes extra.url when
 * extra.type is "h5". If the project's main activity is the base of a running task, the URL opens
 * directly in PushMessageActivity. Otherwise the app starts from its splash screen with open_url
 * and is_open set. Resume and pause are reported to analytics.
 */
package com.wellebex.winner.um.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.config.Config;
import com.wellebex.winner.um.StatisticsUtils;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.List;

import org.json.JSONObject;

public class MipushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);   //此方法必须调用，否则无法统计打开数
        // A missing or empty body does nothing, and this activity stays open.
        final String body = intent.getStringExtra("body");
        if(!TextUtils.isEmpty(body)){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.print("推送通道过来消息====>" + body.toString());
                    // Stays empty unless extra.type is "h5" with a non-empty url, so a non-h5 push
                    // still opens the app, but with an empty URL.
                    String open_url = "";
                    Intent intentto ;
                    try {
                        JSONObject obj = new JSONObject(body.toString());
                        JSONObject extra = obj.optJSONObject("extra");
                        if(extra != null){
                            String type = extra.optString("type");
                            if(!TextUtils.isEmpty(type) && type.equalsIgnoreCase("h5")){
                                String url = extra.optString("url");
                                if(!TextUtils.isEmpty(url)){
                                    open_url = url;
                                }
                            }
                        }
                        // If the app is already running, the page opens on top of it; otherwise
                        // the app is cold-started through the splash activity.
                        if(isExsitMianActivity()){
                             intentto = new Intent(MipushActivity.this,PushMessageActivity.class);
                            intentto.putExtra("url", open_url);
                        }else {
                            // The splash screen is addressed by class name, so it is resolved only
                            // at run time.
                            intentto = new Intent();
                            ComponentName cnt = new ComponentName(getPackageName(),
                                    "com.wellebex.welcome.SplashActivity");
                            intentto.setComponent(cnt);
                            intentto.putExtra("open_url", open_url);
                            intentto.putExtra("is_open", true);
                        }
                        startActivity(intentto);
                        // Finishes only after a successful start. A JSON parse failure is printed
                        // and leaves this activity open.
                        finish();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Project index 0 or 1 selects which main activity class to look for. The result is true only
     * if that class resolves and is the base activity of one of the running tasks checked. Any
     * exception during the lookup yields false.
     */
    @SuppressLint("ServiceCast")
    private boolean isExsitMianActivity() {
        Boolean isExists = false;
        try {
            Class cls = null;
            if(Config.getProjectInt() == 0){
                cls = Class.forName("com.wellebex.winner.MainActivity");
            }
            else  if(Config.getProjectInt() == 1){
                cls = Class.forName("com.wellebex.cfw.MainActivity");
            }
            System.out.print("当前应用====>" + cls);
            Intent intent = new Intent(this, cls);
            ComponentName cmpName = intent.resolveActivity(getPackageManager()); // 打开自身对应的主Activity
            if (cmpName != null) { // 说明系统中存在这个activity
                ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                // Only the 10 most recent tasks are examined.
                @SuppressLint("ServiceCast") List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) { // 遍历我们当前已经启动的所有task
                    if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                        isExists = true;
                        break;
                    }
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return isExists;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(MipushActivity.this, "MipushActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(MipushActivity.this, "MipushActivity");
    }
}
