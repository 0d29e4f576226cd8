/*
 * Lets the user type a plate number, looks up that car's owner over the network, and binds the car
 * once an owner is shown. Edits in etCar, a hardware editor action and any connectivity broadcast
 * all lead to queryCar, which sends a request only when the text is exactly 7 characters long and
 * writes the returned name into tvOwner. A watcher on tvOwner makes the bind button clickable (and
 * changes its background) whenever tvOwner is non-empty, so the button's state follows the last
 * lookup. Pressing the button posts the last plateNumber that queryCar read, and on code 1 returns
 * result 1 to the caller and finishes. The connectivity receiver is registered in initViewAndDatas
 * and unregistered in onDestroy.
 */
package com.zalrerix.ZalreRix.ui.activity.mycar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.BindBean;
import com.zalrerix.ZalreRix.bean.BindCarBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.ToastUtils;

public class BindCarActivity extends BaseActivity implements TextWatcher {

    private String TAG = "TAG";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.et_car)
    EditText etCar;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.bt_binder)
    Button btBinder;
    /**
     * Owner name from the last successful lookup; it is also what tvOwner displays.
     */
    private String carBeanDataName;
    /**
     * Last text read by queryCar and reused by onViewClicked. Since every edit runs queryCar, it
     * matches what is currently in etCar.
     */
    private String plateNumber;

    /**
     * Reruns the lookup on each connectivity broadcast, so a lookup for the current text is
     * repeated when the network state changes.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            queryCar();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_car;
    }

    @Override
    public void initViewAndDatas() {
        setToolbarTitle("绑定车辆");
        ivMessage.setVisibility(View.INVISIBLE);
        isMessage = false;

        //将文本改变接口传给etCar,获取输入值
        etCar.addTextChangedListener(this);

        // Consumes the action only for an ACTION_DOWN key event, so a hardware Enter queries once
        // on key down; a null event or ACTION_UP returns false and is left to default handling.
        etCar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘动作可能不带按键事件
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    queryCar();
                    return true;
                }
                return false;
            }
        });


        //监听车主的手否输入，若输入车主，就可以绑定显示蓝色，否则灰色
        tvOwner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty owner disables the button. That happens on any length other than 7 or
                // after a failed lookup. Example: typing the 7th character leads to a found name
                // and an enabled button; deleting one character makes the length 6, which clears
                // tvOwner and disables the button again.
                if (TextUtils.isEmpty(s)) {
                    btBinder.setClickable(false);
                    btBinder.setBackgroundResource(R.mipmap.bt_bind_n);
                } else {
                    btBinder.setClickable(true);
                    btBinder.setBackgroundResource(R.mipmap.bt_bind_p);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //网络变化时重新查询车辆
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with unregisterReceiver in onDestroy; otherwise the activity keeps
        // receiving broadcasts after it is gone.
        registerReceiver(broadcastReceiver, filter);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs queryCar on every keystroke, so the owner is cleared or looked up again after each
     * edit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        queryCar();
    }

    private void queryCar() {
        //只有输入7位的时候才会进行网络查询
        plateNumber = etCar.getText().toString();
        // Any length other than 7 clears the owner, and through the tvOwner watcher this also
        // disables the button. For example, 8 characters clear the field, the text is not empty,
        // and no request is sent.
        if (plateNumber.length() != 7) {
            tvOwner.setText("");
        }
        // Empty input stops here; the owner was already cleared by the length check above.
        if (TextUtils.isEmpty(plateNumber)) {
            return;
        }

        //开始请求加载
        if (plateNumber.length() == 7) {
            ToastUtils.showCenterToast("请稍等。。。");
            OkGo.<BindCarBean>post(Filed.BLINDCARSQUERY)
                    .params("plateNumber", plateNumber)
                    .params("sessionId", getSessionId())
                    .execute(new JsonCallback<BindCarBean>() {
                        @Override
                        public void onSuccess(Response<BindCarBean> response) {
                            BindCarBean body = response.body();

                            if (body != null) {
                                // Code 1 with non-null data shows the name and returns early,
                                // skipping the clear at the end. A null body, any other code, or
                                // null data falls through and clears tvOwner, which disables the
                                // button.
                                if (body.getMsg().getCode() == 1) {
                                    BindCarBean.DataBean data = body.getData();
                                    if (data != null) {
                                        carBeanDataName = data.getName();
                                        tvOwner.setText(carBeanDataName);
                                        return;
                                    }

                                } else {
                                    // Shows the server's message for a failed lookup; the owner is
                                    // still cleared below.
                                    ToastUtils.showCenterToast(body.getMsg().getText());
                                }
                            }

                            tvOwner.setText("");
                        }

                        @Override
                        public void onError(Response<BindCarBean> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            hideLoading();
                        }
                    });
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Opens the screen for a result; the caller receives result code 1 only after a successful
     * bind.
     */
    public static void startBindCar(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BindCarActivity.class), requestCode);
    }


    @OnClick(R.id.bt_binder)
    public void onViewClicked() {
        // Posts the plate number currently held in plateNumber. The server's message is toasted
        // whatever its code, but only code 1 sets the result and closes the screen.
        showLoading();
        OkGo.<BindBean>post(Filed.BLINDCARS)
                .params("plateNumber", plateNumber)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<BindBean>(BindBean.class) {
                    @Override
                    public void onSuccess(Response<BindBean> response) {
                        BindBean body = response.body();
                        if (body != null) {
                            ToastUtils.showCenterToast(body.getMsg().getText());
                            if (body.getMsg().getCode() == 1) {
                                setResult(1);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BindBean> response) {
                        // A network failure only shows a toast; the screen stays open so the user
                        // can retry.
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }
}
