/*
 * Reports whether any of up to twenty running tasks has a top activity from this app's package,
 * through one shared instance.
 */
package com.zalrerix.ZalreRix.util;

import android.app.ActivityManager;
import android.content.Context;

import com.zalrerix.ZalreRix.MyApplication;

import java.util.List;

public class ActivityTask {
    private static String TAG = "ActivityTask";
    private static ActivityTask activityTask = new ActivityTask();
 /**
  * Read once when the class loads, so MyApplication must already hold its context before
  * getActivityTask is first called.
  */
 private String packageName =MyApplication.getContext().getPackageName();


    public static ActivityTask getActivityTask() {
        return activityTask;

    }


    public boolean getAppStatus(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks =
                activityManager.getRunningTasks(20);

        if (runningTasks != null && !runningTasks.isEmpty()) {

            if (runningTasks.get(0).topActivity.getPackageName().equals(packageName)) {
                return true;
            }
            for (ActivityManager.RunningTaskInfo task : runningTasks) {
                if (task.topActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

}
