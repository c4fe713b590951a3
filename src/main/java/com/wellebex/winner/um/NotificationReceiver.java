/*
 * Handles a tap on a push notification by opening the pushed URL. If a task for this package is
 * running, it opens the main-scheme screen with PushMessageActivity on top. Otherwise it launches
 * the app through its launcher intent, carrying open_url and is_open=true. In both cases it then
 * cancels notification id 1.
 */
package com.wellebex.winner.um;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.config.HsConfiguration;
import com.wellebex.winner.um.activity.PushMessageActivity;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //打开自定义的Activity
        boolean isAppRun = SystemUtils.isAppRunning(context, context.getPackageName());
        if (isAppRun) {
            // The main_scheme config value is parsed as a URI. setPackage keeps the VIEW intent
            // inside this app.
            String schemen = HsConfiguration.getInstance().getConfig("main_scheme");
            Uri uri = Uri.parse(schemen);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            intent1.setPackage(context.getPackageName());
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent2 = new Intent(context, PushMessageActivity.class);
            intent2.putExtra("url", intent.getStringExtra("open_url"));

            // startActivities stacks the intents in order, so PushMessageActivity is on top and
            // Back returns to the main-scheme screen. The first intent carries NEW_TASK because a
            // receiver context has no task of its own.
            Intent[] intents = {intent1, intent2};
            context.startActivities(intents);
        } else {
            Intent launchIntent = context.getPackageManager().
                    getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK is needed when starting from a receiver. RESET_TASK_IF_NEEDED brings the
            // app's task to its launch state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.putExtra("open_url", intent.getStringExtra("open_url"));
            launchIntent
                    .putExtra("is_open", true);
            context.startActivity(launchIntent);
        }
        //清除通知栏
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 has to match the id used when the notification was posted, or it stays visible.
        notifyManager.cancel(1);
    }

}
