/*
 * Shows short toasts through the application context, so callers need no activity. The center
 * variant sets its gravity before show, and the two fixed-message helpers reuse it.
 */
package com.zalrerix.ZalreRix.util;

import android.view.Gravity;
import android.widget.Toast;

import com.zalrerix.ZalreRix.MyApplication;

public class ToastUtils {

    public static void showToast(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterToast(String text) {
        Toast toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showNoNetwork() {
        showCenterToast("网络不可用");
    }

    public static void showNetErrorToast() {
        showCenterToast("网络错误,请稍后重试");
    }
}
