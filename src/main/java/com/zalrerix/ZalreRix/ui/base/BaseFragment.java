/*
 * Fragment version of the shared screen setup. The root view is inflated once and reused: when the
 * view is recreated it is detached from its old parent and returned again. onViewCreated creates
 * the loading dialog, runs initViewAndDatas, registers on EventBus once, replays the visible hint
 * and wires the message icon. The unread badge is redrawn from the application's messageNum on
 * resume and on each MessageNumBean event. The session id is taken from the host activity, so the
 * host must be a BaseActivity.
 */
package com.zalrerix.ZalreRix.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrerix.ZalreRix.MyApplication;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.MessageNumBean;
import com.zalrerix.ZalreRix.dialog.MyLoadDialog;
import com.zalrerix.ZalreRix.ui.activity.MessageActivity;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.UserConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements IBase {

    protected static final String TAG = "BaseFragment";
    /**
     * Kept across view destruction, so the same view tree and ButterKnife bindings are reused.
     */
    private View rootView;

    private Context context;

    /**
     * 是否第一次加载
     */
    private boolean isFirst = true;
    /**
     * Together with isFirst this gates the one-time lazy load; it becomes true in
     * onActivityResult.
     */
    private boolean isPrepared = false;
    public double payPrice;

    private MyLoadDialog loadDialog;

    protected String SalesmanType = UserConfig.SALESMANTYPE;

    protected boolean isMessage = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
        } else {
            // A view that still has a parent cannot be added to another one; Android would throw
            // IllegalStateException, so it is removed first.
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                        parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {super.onActivityResult(requestCode, resultCode, data);
        isPrepared = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        SLog.d(TAG, "setUserVisibleHint==" + isVisibleToUser);

        // All three conditions must hold. Example: once isPrepared is true and the fragment
        // becomes visible, lazyDatas runs and isFirst turns false, so later visibility changes
        // skip it.
        if (isVisibleToUser && isPrepared && isFirst) {
            lazyDatas();
            isFirst = false;
            return;
        }
    }

    /**
     * 懒加载数据
     */
    private void lazyDatas() {

    }

    public boolean bindEvent() {
        return true;
    }

    public BaseActivity getAct() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and getSessionId
        // relies on it.
        return (BaseActivity) getActivity();
    }

    public void setToolbarTitle(String title) {
        // These lookups use rootView, so they only work after onCreateView has run.
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        View iv_back = rootView.findViewById(R.id.iv_back);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void setMessageIcon(int iconResId, boolean isMessage) {
        ImageView iv_message = rootView.findViewById(R.id.iv_message);
        if (iv_message != null) {
            iv_message.setImageResource(iconResId);
            // The flag is only updated when the icon view exists in the layout.
            this.isMessage = isMessage;
        }
    }

    /**
     * Example: a count of 0 hides the badge, 42 shows "42", and 120 shows "99".
     */
    protected void setMessage() {
        TextView tv_dot = rootView.findViewById(R.id.tv_dot);
        if (!isMessage) {
            if (tv_dot != null) {
                tv_dot.setVisibility(View.INVISIBLE);
            }
            return;
        } else {
            if (tv_dot != null) {
                if (getMessageNum() == 0) {
                    tv_dot.setVisibility(View.INVISIBLE);
                } else {
                    int messageNum = getMessageNum();
                    if (getMessageNum() > 99) {
                        messageNum = 99;
                    }
                    tv_dot.setVisibility(View.VISIBLE);
                    tv_dot.setText(messageNum + "");
                }
            }
        }
    }

    public int getMessageNum() {
        return getApp().messageNum;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        loadDialog = new MyLoadDialog(context);

        initViewAndDatas();
        // onViewCreated runs again each time the view is recreated while this instance stays
        // registered, and EventBus throws if the same subscriber registers twice.
        if (bindEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Replays the visible hint so the lazy-load check also runs for a fragment that was
        // already visible before its view existed.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

        startMessage(view);
    }

    private void startMessage(View view) {
        ImageView iv_message = view.findViewById(R.id.iv_message);
        if (isMessage) {
            if (iv_message != null) {
                iv_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageActivity.startMessage(getContext());
                    }

                });
            }
        }
    }

    //EventBus接收消息数量变化，刷新消息角标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageNumBean messageNumBean) {
        setMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMessage();
    }

    public void showLoading() {
        if (loadDialog != null) {
            loadDialog.show();
        }
    }

    public void hideLoading() {
        // Unlike the activity version, dismiss is called without checking isShowing.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    public MyApplication getApp() {
        // getActivity returns null once the fragment is detached, so this only works while the
        // fragment is attached.
        return (MyApplication) getActivity().getApplication();
    }

    /**
     * 获取登录类型
     */
    public String getLoginType() {
        String loginType = getApp().LOGINTYPE;
        if (TextUtils.isEmpty(loginType)) {
            loginType = SpUtils.getString("type", "1");
            getApp().LOGINTYPE = loginType;
        }
        return loginType;
    }

    /**
     * 获取 sessionId
     */
    public String getSessionId() {
        // Delegating to the activity shares its cached session lookup and SpUtils fallback.
        return getAct().getSessionId();
    }

    @Override
    public void onDestroy() {
        // With the dialog cleared, later showLoading or hideLoading calls do nothing.
        loadDialog = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
