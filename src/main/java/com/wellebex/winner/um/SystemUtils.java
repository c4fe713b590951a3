/*
 * Checks whether this device has a running task whose base activity belongs to a given package. It
 * scans the list returned by ActivityManager.getRunningTasks. Since Android 5.0 that list is
 * limited to the caller's own tasks.
 */
package com.wellebex.winner.um;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {
    public static boolean isAppRunning(Context context, String packageName) {
        boolean isAppRun = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 100 tasks. A match beyond that limit would not be seen.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks.size() > 0) {
            for (ActivityManager.RunningTaskInfo taskInfo : tasks) { //找到本应用的 task
                // The first task whose base activity has the given package name sets the result to
                // true and ends the loop. An empty list leaves it false.
                if (taskInfo.baseActivity.getPackageName().equals(packageName)) {
                    isAppRun = true;
                    break;
                }
            }
        }
        return isAppRun;


    }
}
