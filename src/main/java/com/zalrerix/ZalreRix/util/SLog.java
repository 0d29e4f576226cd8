/*
 * Wraps Android Log so debug, info and error output is dropped when ISDEBUG is false.
 */
package com.zalrerix.ZalreRix.util;

import android.util.Log;

/**
 * Android Studio  打印日志的工具类
 * 所有 输出的内容 若有分号  请用“；”来代替
 */
public class SLog {
    public static final boolean ISDEBUG = true;
    private static String TAG = "TAG";

    public static void e(String tag, String msg) {
        if (ISDEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ISDEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ISDEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        // Warnings skip the ISDEBUG check and are always written.
        Log.w(tag, msg);
    }

    /**
     * The single-argument form logs under the fixed tag "TAG".
     */
    public static void i(String msg) {
        if (ISDEBUG) {
            Log.i(TAG, msg);
        }
    }


}
