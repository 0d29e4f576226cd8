/*
 * Login screen that reads phone and password, checks both are filled, posts them to the login URL
 * and, on a code-1 reply, stores the session and opens MainActivity. A loading indicator spans the
 * request: it is shown before the request and hidden in onFinish. Other reply codes show the
 * server's message text, and transport errors show a network-error toast.
 */
package com.zalrerix.ZalreRix.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.LoginBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.main.MainActivity;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;
import com.zalrerix.ZalreRix.util.UserConfig;

public class LoginActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etPassword;

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViewAndDatas() {
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The phone is checked first; the first empty field shows its toast and stops before any
        // request is made.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenterToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showCenterToast("请输入密码");
            return;
        }
        showLoading();
        OkGo.<LoginBean>post(Filed.LOGIN_URL)
                .params("phone", phone)
                .params("password", password)
                .execute(new JsonCallback<LoginBean>(LoginBean.class) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        LoginBean body = response.body();
                        if (body != null) {
                            if (body.getMsg().getCode() == 1) {
                                LoginBean.DataBean data = body.getData();
                                // Saved through SpUtils and also kept on the application object
                                // below.
                                SpUtils.saveString(UserConfig.SESSIONID, data.getSessionId());
                                SpUtils.saveString(UserConfig.TYPE, data.getType());
                                SpUtils.saveUserId(data.getUserId());
                                getApp().sessionId = data.getSessionId();
                                getApp().LOGINTYPE = data.getType();
                                MainActivity.startMain(LoginActivity.this);
                                // Finishing takes login off the back stack, so Back from
                                // MainActivity does not return here.
                                finish();
                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LoginBean> response) {
                        // Also reached when convertResponse throws, as it does on HTTP 401.
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls this after both success and error, so the indicator is hidden
                        // either way.
                        hideLoading();
                    }
                });
    }
}
