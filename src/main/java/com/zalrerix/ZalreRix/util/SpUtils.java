/*
 * Stores and reads user values in one private SharedPreferences file named by AIMENG, opened
 * lazily through get() and reused by every accessor. Each save method calls commit, which writes
 * to disk before returning, and each getter supplies a fallback when the key is absent.
 */
package com.zalrerix.ZalreRix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrerix.ZalreRix.MyApplication;

public class SpUtils {
    public static String AIMENG = "aimeng";
    private static String USERID = "userId";
    private static String SEX = "SEX";
    private static final String USERNAME = "username";      // 用户名
    /**
     * Marked volatile so that a SharedPreferences instance set by one thread is seen by other
     * threads reading sp.
     */
    private static volatile SharedPreferences sp;



    public static void saveString(String key, String str) {
        get().edit().putString(key, str).commit();
    }

    public static String getString(String key, String defaultValue) {
        return get().getString(key, defaultValue);
    }

    public static void saveBoolean(String booleanKey, boolean boo) {
        get().edit().putBoolean(booleanKey, boo).commit();
    }

    public static boolean getBoolean(String booleanKey, boolean defaultValue) {
        return get().getBoolean(booleanKey, defaultValue);
    }

    public static void saveInt(String key, int i) {

        get().edit().putInt(key, i).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return get().getInt(key, defaultValue);
    }

    public static SharedPreferences get() {
        // The first call opens the file from the application context; later calls return the
        // cached instance.
        if (sp == null) {
            sp = MyApplication.getContext().getSharedPreferences(AIMENG, Context.MODE_PRIVATE);
        }
        return sp;
    }


    public static void saveUserId(long userId) {
        get().edit().putLong(USERID, userId).commit();

    }

    /**
     * @return -1代表没有用户
     */
    public static long getUserId() {
        // Callers get the default -1 until saveUserId has been called.
        return get().getLong(USERID, -1);
    }


    public static void saveUsername(String username) {
        get().edit().putString(USERNAME, username).commit();
    }

    public static void saveSex(int sex) {
        get().edit().putInt(SEX, sex).commit();
    }

    public static int getSex() {
        // Returns -1 when no sex value has been stored.
        return get().getInt(SEX, -1);
    }
    public static String getUsername() {
        return get().getString(USERNAME, "");
    }


    public static void savePhone(String phone) {
        get().edit().putString("phone", phone).commit();
    }

    public static String getPhone() {

        // Phone and password use literal keys rather than constants; these strings match the
        // values of UserConfig.PHONE and UserConfig.PASSWORD.
        return get().getString("phone", "");
    }


    public static void savePassword(String password) {
        get().edit().putString("password", password).commit();
    }

    public static String getPassword() {

        return get().getString("password", "");
    }

}
