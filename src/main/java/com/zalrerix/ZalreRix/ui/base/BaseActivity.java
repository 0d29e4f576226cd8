/*
 * Shared screen setup for activities. onCreate inflates the subclass's layout from getLayoutId,
 * binds views with ButterKnife, creates the loading dialog, registers on EventBus when bindEvent
 * allows, then calls initViewAndDatas and wires the message icon. The unread badge is redrawn from
 * the application's messageNum on every resume and on each MessageNumBean event. The session id
 * and login type are read from the application object first and fall back to SpUtils, and what is
 * read back is cached on the application.
 */
package com.zalrerix.ZalreRix.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zalrerix.ZalreRix.MyApplication;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.MessageNumBean;
import com.zalrerix.ZalreRix.bean.SessionBean;
import com.zalrerix.ZalreRix.dialog.MyLoadDialog;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.MessageActivity;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;
import com.zalrerix.ZalreRix.util.UserConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements IBase {

    protected int page = 1;
    protected String url = "";
    /**
     * Copied from UserConfig once, when the instance is built.
     */
    protected String SalesmanType = UserConfig.SALESMANTYPE;

    private MyLoadDialog loadDialog;

    /**
     * Decides whether the message icon opens MessageActivity and whether the badge is shown;
     * setMessageIcon can change it after onCreate.
     */
    protected boolean isMessage = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind looks up views in it, and
        // initViewAndDatas runs after both so subclasses can use the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        loadDialog = new MyLoadDialog(BaseActivity.this);
        if (bindEvent()){
            EventBus.getDefault().register(this);
        }
        initViewAndDatas();

        // This runs after initViewAndDatas, so a subclass that sets isMessage to false there gets
        // no click listener on the icon.
        startMessage();
    }

    private void startMessage() {
        // Layouts without an iv_message view are skipped silently.
        ImageView iv_message = findViewById(R.id.iv_message);
        if (isMessage){
            if (iv_message!=null){
                iv_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageActivity.startMessage(BaseActivity.this);
                    }
                });
            }
        }
    }

    public void showLoading(){
        if (loadDialog != null){
            loadDialog.show();
        }
    }

    public void hideLoading(){
        // The isShowing check means a dialog that is not open is left alone.
        if (loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    /**
     * The title and back views are both optional, and the back view closes this activity.
     */
    public void setToolbarTitle(String title) {
        TextView tv_title = findViewById(R.id.tv_title);
        View iv_back = findViewById(R.id.iv_back);
        if (tv_title != null){
            tv_title.setText(title);
        }
        if (iv_back != null){
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.finish();
                }
            });
        }
    }

    /**
     * Can be called after onCreate; passing false stores the flag and hides the badge on the next
     * refresh, but a click listener that is already attached stays in place.
     */
    public void setMessageIcon(int iconResId,boolean isMessage) {
        ImageView iv_message = findViewById(R.id.iv_message);
        if (iv_message!=null){
            iv_message.setImageResource(iconResId);
        }
        this.isMessage = isMessage;
        if (isMessage && iv_message!=null){
            iv_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageActivity.startMessage(BaseActivity.this);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed each time the screen returns, because the count may have changed
        // while another screen was in front.
        setMessage();
    }

    //EventBus接收消息数量变化，刷新消息角标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageNumBean messageNumBean) {
        setMessage();
    }
    /**
     * Example: a count of 0 hides the badge, 5 shows "5", and 150 shows "99". INVISIBLE keeps the
     * badge's space in the layout.
     */
    protected void setMessage(){
        TextView tv_dot = findViewById(R.id.tv_dot);
        if (!isMessage){
            if (tv_dot != null){
                tv_dot.setVisibility(View.INVISIBLE);
            }
            return;
        }else {
            if (tv_dot != null){
                if (getMessageNum()==0){
                    tv_dot.setVisibility(View.INVISIBLE);
                }else {
                    int messageNum = getMessageNum();
                    if (messageNum>99){
                        messageNum = 99;
                    }
                    tv_dot.setVisibility(View.VISIBLE);
                    tv_dot.setText(messageNum+"");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // bindEvent is asked again here, so an override must return the same value as in onCreate
        // to keep register and unregister paired.
        if (bindEvent()){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Subclasses that return false are not registered, so onEventMessage never reaches them.
     */
    protected boolean bindEvent() {
        return true;
    }

    public MyApplication getApp() {
        return (MyApplication) getApplication();
    }
    public int getMessageNum(){
        return getApp().messageNum;
    }
    /**
     * The count is stored on the application so every screen reads the same value; the stored
     * value is returned.
     */
    public int setMessageNum(int messageNum){
        getApp().messageNum = messageNum;
        return getApp().messageNum;
    }
    /**
     * 获取 sessionId
     */
    public String getSessionId() {
        // A null or empty id on the application triggers a read of the stored "sessionId" with ""
        // as default; if that is also empty, the read repeats on each call.
        if (TextUtils.isEmpty(getApp().sessionId)) {
            getApp().sessionId = SpUtils.getString("sessionId", "");
        }
        return getApp().sessionId;
    }

    /**
     * 获取登录类型
     */
    public String getLoginType() {
        String loginType = getApp().LOGINTYPE;
        if (TextUtils.isEmpty(loginType)) {
            // Falls back to "1" when no type is stored, and caches the result on the application.
            loginType = SpUtils.getString("type", "1");
            getApp().LOGINTYPE = loginType;
        }
        return loginType;
    }

    public void showNetToast() {
        ToastUtils.showNoNetwork();
    }

    /***
     * 登录失效检测
     */
    public void LoginFaild() {
        // Posts the current session id to Filed.CHECKSESSION. A msg code of 1 means the login is
        // valid; any other code or a null msg shows the expiry toast, while a null body or an
        // error response shows nothing.
        PostRequest<SessionBean> request = OkGo.<SessionBean>post(Filed.CHECKSESSION)
                .params("sessionId", getSessionId());
        request.execute(new JsonCallback<SessionBean>(SessionBean.class) {
            @Override
            public void onSuccess(Response<SessionBean> response) {
                SessionBean sessionBean = response.body();
                if (sessionBean != null) {
                    if (sessionBean.getMsg()!=null&&sessionBean.getMsg().getCode() == 1){
                        //登录有效
                    }else {
                        ToastUtils.showCenterToast("身份过期请重新登录");
                    }
                }
            }

            @Override
            public void onError(Response<SessionBean> response) {
            }
        });
    }
}
