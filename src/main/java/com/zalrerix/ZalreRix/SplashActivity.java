/*
 * Launch screen that picks the first screen from the stored session. With no saved session id, or
 * no network, it goes straight to login. Otherwise it asks the server to check the session and
 * opens the main screen only when the reply code is 1. Each path ends in startAct, which waits two
 * seconds, opens the chosen screen and finishes this one. onDestroy cancels any pending jump.
 */
package com.zalrerix.ZalreRix;

import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zalrerix.ZalreRix.bean.SessionBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.login.LoginActivity;
import com.zalrerix.ZalreRix.ui.activity.main.MainActivity;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.NetUtils;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Created on the main thread, so the delayed navigation posted by startAct runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    @Override
    public void initViewAndDatas() {

        String sessionId = SpUtils.getString("sessionId", "");
        // Copied into the application first, so later calls to getSessionId reuse this value
        // without reading preferences again.
        getApp().sessionId = sessionId;
        //是否登录
        if (TextUtils.isEmpty(sessionId)) {
            startAct(0);
            return;
        } else {
            // Checked before any request, so an offline start shows a toast and goes to login
            // instead of waiting for a request that cannot succeed.
            if (!NetUtils.isNetworkConnected(this)) {
                ToastUtils.showNoNetwork();
                startAct(0);
                return;
            }
        }

        getApp().sessionId = sessionId;
        PostRequest request = OkGo.<SessionBean>post(Filed.CHECKSESSION)
                .params("sessionId", sessionId) ;
                request.execute(new JsonCallback<SessionBean>(SessionBean.class) {
                    @Override
                    public void onSuccess(Response<SessionBean> response) {
                        SessionBean body = response.body();
                        if (body!=null) {
                            // Only msg.code == 1 counts as valid. A missing msg or any other code
                            // sends the user to login.
                            if (body.getMsg() != null && body.getMsg().getCode() == 1) {
                                startAct(1);
                            } else {
                                startAct(0);
                            }
                        }else {
                            startAct(0);
                        }
                    }

                    @Override
                    public void onError(Response<SessionBean> response) {
                        // A network or parse failure also falls back to login, so the splash
                        // screen never stays open.
                        startAct(0);
                    }
                });
    }

    /**
     * type 0 opens login, and any other value opens the main screen. The two-second delay keeps
     * the splash visible even when the session check answers at once.
     */
    private void startAct(int type){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type==0){
                    LoginActivity.startLogin(SplashActivity.this);
                }else {
                    MainActivity.startMain(SplashActivity.this);
                }
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, 2000);
    }


    @Override
    protected void onDestroy() {
        // Removes the pending navigation, so a splash destroyed during the delay does not start
        // another screen or call finish again.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
