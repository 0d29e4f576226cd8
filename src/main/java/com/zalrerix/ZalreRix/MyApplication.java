/*
 * Application subclass that sets process-wide defaults and holds the login session that activities
 * share. The static block installs default pull-to-refresh header and footer factories, and
 * onCreate starts push messaging and leak detection. sessionId is set by SplashActivity from
 * stored preferences, or loaded lazily by getSessionId. LoginFaild asks the server whether that
 * session is still valid, and its only reaction is a warning toast.
 */
package com.zalrerix.ZalreRix;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalrerix.ZalreRix.bean.SessionBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseApplication;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;
import com.squareup.leakcanary.LeakCanary;

public class MyApplication extends BaseApplication {

    public static String TYPE = "WARN_DATE";
    private static final String ZALRERIX = "zalrerix";


    static {
        // The factories read mContext when a layout asks for a header or footer, not when this
        // static block runs, so the value they use is whatever onCreate has set by then.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(mContext);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(mContext);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any other setup, so the refresh factories and other code reading mContext
        // see this instance.
        mContext = this;

        // Push setup runs before the LeakCanary check below, so it also runs in the heap-analysis
        // process.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }



    /**
     * Sends the current session id to the session-check endpoint and shows "identity expired" only
     * when a body arrives whose msg is missing or whose code is not 1. A null body or a network
     * error does nothing, and the method never logs out or navigates.
     */
    public void LoginFaild() {

        PostRequest request = OkGo.<SessionBean>post(Filed.CHECKSESSION)
                .params("sessionId", getSessionId());

        request.execute(new JsonCallback<SessionBean>(SessionBean.class) {
            @Override
            public void onSuccess(Response<SessionBean> response) {

                SessionBean body = response.body();
                if (body != null) {
                    // A code of 1 means the session is valid, the same rule SplashActivity uses.
                    if (body.getMsg() == null || body.getMsg().getCode() != 1) {
                        ToastUtils.showCenterToast("身份过期请重新登录");
                    }
                }

            }

            // Failures are ignored on purpose, so a network error never shows the expired-session
            // toast.
            @Override
            public void onError(Response<SessionBean> response) {
            }
        });
    }

    /**
     * An empty string means "not loaded yet", and getSessionId then falls back to preferences.
     */
    public String sessionId = "";

    public String LOGINTYPE = "";

    public int messageNum=0;

    /**
     * Returns the cached id, and reads the "sessionId" preference only while the cache is empty.
     * If the preference is empty too, it returns "" and reads it again on the next call.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SpUtils.getString("sessionId", "");
        }
        return sessionId;
    }

}
