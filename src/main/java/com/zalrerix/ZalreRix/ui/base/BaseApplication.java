/*
 * Application subclass that sets up OkGo at start with an OkHttp client logging full request and
 * response bodies under the tag "TAG". It also frees Glide's image memory cache when the system
 * asks the app to release memory.
 */
package com.zalrerix.ZalreRix.ui.base;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.zalrerix.ZalreRix.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    public static MyApplication mContext;

    /**
     * 登录界面的集合
     * */
    public List<BaseActivity> loginLists = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();

        //初始化okgo
        initOkGo();
    }

    /**
     * 初始化 Okhttp
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("TAG");    //日志拦截器
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.SEVERE);
        builder.addInterceptor(loggingInterceptor);

        // The client is built with the interceptor before init, so every OkGo request goes through
        // the logger.
        OkGo.getInstance().setOkHttpClient(builder.build()).init(this);
    }


    public static MyApplication getContext() {
        return mContext;
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the app's UI is no longer visible, so the whole memory cache is
        // cleared; trimMemory is still applied for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // onLowMemory drops the entire in-memory image cache.
        Glide.get(this).clearMemory();
    }

}
