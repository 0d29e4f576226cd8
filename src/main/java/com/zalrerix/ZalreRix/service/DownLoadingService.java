/*
 * Keeps checking the stored session id with the server on a timer for as long as the service is
 * started. onStartCommand reloads the id from SpUtils and, if it is not empty, schedules the
 * runnable after 20,000,000 ms (about 5.6 hours). The runnable posts the id to the check-session
 * endpoint. A reply with code 1 schedules the same long delay again, an error retries after 20,000
 * ms, and any other reply schedules nothing, so the cycle stops. onDestroy removes every pending
 * post from the shared handler.
 */
package com.zalrerix.ZalreRix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.bean.SessionBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.util.SpUtils;

public class DownLoadingService extends Service {

    Handler handler = new Handler();
    /**
     * Read once when the object is built, then read again in onStartCommand, so the runnable
     * always sends the most recently loaded value.
     */
    private String sessionId = SpUtils.getString("sessionId", "");

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            OkGo.<SessionBean>post(Filed.CHECKSESSION).params("sessionId", sessionId).execute(new JsonCallback<SessionBean>(SessionBean.class) {
                @Override
                public void onSuccess(Response<SessionBean> response) {
                    SessionBean msg = response.body();
                    if (msg!=null&&msg.getMsg()!=null&&msg.getMsg().getCode() == 1) {///验证成功
                        handler.postDelayed(runnable, 20000000);
                    }
                }

                @Override
                public void onError(Response<SessionBean> response) {
                    handler.postDelayed(runnable, 20000);
                }
            });
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only runs through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sessionId = SpUtils.getString("sessionId", "");
        if (!TextUtils.isEmpty(sessionId)) {
            // Each call posts one more run and leaves earlier pending runs in place, so several
            // start commands give several independent check cycles.
            handler.postDelayed(runnable, 20000000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
