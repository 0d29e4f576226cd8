package com.zalrerix.ZalreRix.util;

import android.app.ActivityManager;
import android.content.Context;

import com.zalrerix.ZalreRix.MyApplication;

import java.util.List;

public class ActivityTask {
    private static String TAG = "ActivityTask";
    private static ActivityTask activityTask = new ActivityTask();
 private String pageName =MyApplication.getContext().getPackageName();


    public static ActivityTask getActivityTask() {
        return activityTask;

    }


    public boolean getAppStatus(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcesses =
                activityManager.getRunningTasks(20);

        if (appProcesses != null && !appProcesses.isEmpty()) {

            if (appProcesses.get(0).topActivity.getPackageName().equals(pageName)) {
                return true;
            }
            for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
                if (appProcess.topActivity.getPackageName().equals(pageName)) {
                    return true;
                }
            }
        }

        return false;
    }

}
