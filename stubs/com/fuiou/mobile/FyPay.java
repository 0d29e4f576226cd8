// Stand-in for the Fuiou pay SDK: there is no payment service here, so every payment answers that nothing was paid.
package com.fuiou.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fuiou.mobile.bean.MchantMsgBean;

public class FyPay {

    public static FyPayCallBack fyPayCallBack;

    public static void setDev(boolean dev) {
    }

    public static void init(Context context) {
    }

    public static void pay(Activity activity, MchantMsgBean msg, FyPayCallBack callBack) {
        fyPayCallBack = callBack;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fyPayCallBack != null) {
                    fyPayCallBack.onPayComplete("-1", "支付未完成", new Bundle());
                }
            }
        });
    }
}
