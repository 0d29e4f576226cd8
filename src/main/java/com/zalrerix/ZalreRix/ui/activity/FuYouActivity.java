/*
 * Runs the payment screen for a set of repayment rows: initDatas reads the rows and a long id from
 * the launching Intent, sums the checked rows into payMoney, shows the total and asks the server
 * for an order number through getOrderId. That order number lives in orderId, and pull-to-refresh
 * requests it again. Pressing confirm, or a key-down editor action on the card field, runs
 * payOrder. payOrder checks the typed name, ID number and card number, posts status flag "0",
 * builds a MchantMsgBean with the amount multiplied by 100 and hands it to FyPay.pay. The SDK
 * callbacks post flag "1" on one response code and parse the tagged notify string, opening
 * PaySuccessActivity when its code is "0000". orderId, payMoney, mItemDatas and id are the shared
 * state, and they survive recreation through the instance-state bundle.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fuiou.mobile.FyPay;
import com.fuiou.mobile.FyPayCallBack;
import com.fuiou.mobile.bean.MchantMsgBean;
import com.fuiou.mobile.util.EncryptUtils;
import com.fuiou.mobile.util.NetworkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrerix.ZalreRix.MyApplication;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.ConfirmPaymentBean;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.StringUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Must be launched through startFuYou so that both extras exist; without them initDatas calls
 * finish().
 */
public class FuYouActivity extends BaseActivity {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.fl_messsage)
    FrameLayout flMesssage;
    @BindView(R.id.tv_repayment_name)
    TextView tvRepaymentName;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idNo)
    EditText etIdNo;
    @BindView(R.id.et_carNo)
    EditText etCarNo;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String TAG = "FuYouActivity";
    /**
     * Order number returned by ORDERSTART; payOrder refuses to run while it is null or empty, and
     * refreshDatas sends it as tradeNo.
     */
    private String orderId;
    /**
     * Rows passed in by the caller; only rows with isCheck set count toward payMoney and toward
     * the detailId list.
     */
    private ArrayList<RepaymentBean.DataBean.DataListBean> mItemDatas;
    /**
     * -1 is the default read when the MSG2 extra is absent, and initDatas treats it as missing.
     */
    private long id;

    @Override
    public void initViewAndDatas() {
        ivMessage.setVisibility(View.INVISIBLE);
        isMessage = false;
        setToolbarTitle("支付");
        initDatas();

        // FyPay is configured and initialised with the application context here, before any
        // confirm action can reach FyPay.pay.
        FyPay.setDev(false);
        FyPay.init(MyApplication.getContext());

        initView();

    }

    private void initView() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        // Refreshing only re-requests the order number; the spinner is stopped in getOrderId's
        // onFinish on success and on error.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrderId();


            }
        });
        etCarNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key-down event starts payment; editor actions that arrive with a null
                // event return false and keep their default handling.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    payOrder();
                    return true;
                }
                return false;
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });


    }

    /**
     * Total of the checked rows as a double, filled by initDatas; payOrder multiplies it by 100 to
     * build the amount string.
     */
    private double payMoney;

    private void initDatas() {
        //获取数据

        mItemDatas = (ArrayList<RepaymentBean.DataBean.DataListBean>) getIntent()
                .getSerializableExtra("MSG1");

        id = getIntent()
                .getLongExtra("MSG2", -1);

        // getOrderId iterates mItemDatas, so this guard must come before the call at the end of
        // the method.
        if (mItemDatas == null || id == -1) {
            finish();
            return;
        }

        // Summing in BigDecimal keeps the total exact before the single conversion to double; for
        // example, checked rows of 100.5 and 20.25 give 120.75.
        BigDecimal bigDecimal = new BigDecimal(0);
        for (int i = 0; i < mItemDatas.size(); i++) {
            RepaymentBean.DataBean.DataListBean repayMBean = mItemDatas.get(i);
            if (repayMBean.isCheck) {

                BigDecimal bigDecimalPerice = new BigDecimal(repayMBean.getPayMoney());

                bigDecimal = bigDecimal.add(bigDecimalPerice);

            }
        }
        payMoney = bigDecimal.doubleValue();
        tvAllMoney.setText(StringUtils.formatPrice(payMoney));
        SLog.i(bigDecimal.doubleValue() + "");


        // The first order number is requested as soon as the total is known; until it arrives,
        // payOrder shows the refresh-and-retry toast.
        getOrderId();

    }

    /**
     * Saves the four shared fields so that a recreated activity keeps its order number and total
     * without a new request.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("orderId", orderId);
        outState.putSerializable("datas", mItemDatas);
        outState.putDouble("payMoney", payMoney);
        outState.putLong("id", id);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the same keys that onSaveInstanceState wrote.
        orderId = savedInstanceState.getString("orderId");
        mItemDatas = (ArrayList<RepaymentBean.DataBean.DataListBean>) savedInstanceState.get("datas");
        payMoney = savedInstanceState.getDouble("payMoney");
        id = savedInstanceState.getLong("id");


    }

    /**
     * Builds a comma-separated list of the ids of the checked rows, for example ids 7 and 9 give
     * "7,9", and posts it with id, payMoney, tradeType 5 and the session id. orderId changes only
     * when the response body is non-null, so a failed request leaves any earlier order number in
     * place.
     */
    private void getOrderId() {

        StringBuilder detailsId = new StringBuilder();
        // The flag suppresses the separator before the first appended id, so the list has no
        // leading comma.
        boolean isfirst = false;
        for (int i = 0; i < mItemDatas.size(); i++) {
            RepaymentBean.DataBean.DataListBean repayMBean = mItemDatas.get(i);
            if (repayMBean.isCheck) {
                if (!isfirst) {
                    isfirst = true;
                    detailsId.append(repayMBean.getId());
                } else {
                    detailsId.append(",").append(repayMBean.getId());


                }

            }
        }
        OkGo.<ConfirmPaymentBean>post(Filed.ORDERSTART)
                .params("id", id)
                .params("payMoney", payMoney)
                .params("tradeType", 5)
                .params("detailId", detailsId.toString())
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<ConfirmPaymentBean>() {


                    @Override
                    public void onSuccess(Response<ConfirmPaymentBean> response) {
                        ConfirmPaymentBean confirmPaymentBean = response.body();
                        if (confirmPaymentBean != null)
                            orderId = confirmPaymentBean.getData();
                    }

                    @Override
                    public void onError(Response<ConfirmPaymentBean> response) {
                        ToastUtils.showCenterToast(response.message());
                    }

                    @Override
                    public void onFinish() {
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * The extra keys MSG1 and MSG2 must match the ones read in initDatas.
     */
    public static void startFuYou(Context context, ArrayList<RepaymentBean.DataBean.DataListBean> list, long id) {
        Intent starter = new Intent(context, FuYouActivity.class);
        starter.putExtra("MSG1", list);
        starter.putExtra("MSG2", id);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fu_you;
    }


    /**
     * While false, payOrder replaces userName, idNo and cardNo with the typed values, so the
     * initial values below apply only when it is true.
     */
    public boolean isDebug = false;
    String mchnt_key = "YOUR_MCHNT_KEY";//密钥
    String mchnt_cd = "YOUR_MCHNT_CD";
    String amount = ""; //单位分
    String cardNo = "6200000000000000";
    String userName = "测试用户";
    String idNo = "000000000000000000";
    String temp = "";

    private void payOrder() {

        // Without an order number there is nothing to pay or to update, so the user is told to
        // refresh.
        if (TextUtils.isEmpty(orderId))

        {
            ToastUtils.showCenterToast("获取订单号失败，请刷新重试");

            return;

        }

        if (!isDebug) {

            // The name and card number are trimmed, but the ID number is not. The ID number must
            // be exactly 18 characters. Each failure shows a toast, moves the cursor to the end of
            // the offending field and stops.
            userName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showCenterToast("姓名不能为空");
                etName.setSelection(etName.getText().length());
                return;
            }

            idNo = etIdNo.getText().toString();
            if (TextUtils.isEmpty(idNo) || idNo.length() != 18) {
                ToastUtils.showCenterToast("身份证号有误");
                etIdNo.setSelection(etIdNo.getText().length());
                return;
            }

            cardNo = etCarNo.getText().toString().trim();
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.showCenterToast("银行卡不能为空");
                etCarNo.setSelection(etCarNo.getText().length());
                return;
            }


        }

        // Posts flag "0" for the current order, with the loading dialog shown, before the SDK is
        // started.
        refreshDatas("0");


        temp = EncryptUtils.md5Encrypt(mchnt_cd + "|" + amount + "|" + mchnt_key).toLowerCase();//MD5加密后转小写

        // The pattern has no grouping and at most two decimals, so a payMoney of 120.75 gives
        // "12075".
        DecimalFormat df = new DecimalFormat("##.##"); //最多保留两位小数
        amount = df.format(payMoney * 100);

        SLog.i(amount);

        MchantMsgBean mchantMsgBean = new MchantMsgBean();
        mchantMsgBean.setOrderId(orderId);
        mchantMsgBean.setKey(mchnt_key);
        mchantMsgBean.setMchntCd(mchnt_cd);
        mchantMsgBean.setAmt(amount);
        // The user id comes from SpUtils and is converted to a string with an empty concatenation.
        mchantMsgBean.setUserId(SpUtils.getUserId() + "");
        mchantMsgBean.setCardNo(cardNo);
        mchantMsgBean.setIDcardType("0");
        mchantMsgBean.setIDNo(idNo);
        mchantMsgBean.setUserName(userName);
        mchantMsgBean.setBackUrl(Filed.FUIOUPAYNOTIFY);
        mchantMsgBean.setPayType("mobilePay");

        // The SDK reports through two callbacks. onPayComplete always toasts rspDesc and also
        // posts flag "1" when rspCode is "0001". onPayBackMessage passes the raw notify text to
        // parsePayBackMessage.
        FyPay.pay(this, mchantMsgBean, new FyPayCallBack() {

            @Override
            public void onPayComplete(String rspCode, String rspDesc, Bundle result) {
                Log.i("http", "rspCode = " + rspCode + " ; rspDesc = " + rspDesc);

                if (rspCode.equals("0001")) {
                    refreshDatas("1");


                }
                ToastUtils.showCenterToast(rspDesc);
            }

            @Override
            public void onPayBackMessage(String notify) {

                Log.i("http", "onPayBackMessage >>>" + notify);
                parsePayBackMessage(notify);

            }
        });

    }

    /**
     * 订单刷新状态
     *
     * @param flag
     */
    void refreshDatas(String flag) {
        // showLoading pairs with hideLoading in onFinish, which runs whether the request succeeds
        // or fails.
        showLoading();
        getSessionId();
        // Reports the order status to the server; payOrder sends flag "0" before launching the SDK
        // and flag "1" after response code "0001".
        OkGo.<ConfirmPaymentBean>post(Filed.UPDATEORDERSTATUS_URL)
                .params("tradeNo", orderId)
                .params("flag", flag)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<ConfirmPaymentBean>() {


                    @Override
                    public void onSuccess(Response<ConfirmPaymentBean> response) {
                        ConfirmPaymentBean fuiouBean = response.body();
                        if (fuiouBean != null) {
                            // The server text is shown only when the code is not 1; a successful
                            // update stays silent.
                            if (!(fuiouBean.getMsg().getCode() == 1)) {
                                ToastUtils.showCenterToast(fuiouBean.getMsg().getText());
                            }

                        }
                    }

                    @Override
                    public void onError(Response<ConfirmPaymentBean> response) {

                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }


    /**
     * Returns the text between the first startTag and the first endTag, or "" when either tag is
     * absent. For example, "<A>ok</A>" with "<A>" and "</A>" gives "ok". The end tag must appear
     * after the end of the start tag.
     */
    public String getInsideString(String str, String startTag, String endTag) {
        int beginIndex, endIndex;
        if (str.indexOf(startTag) < 0)
            return "";
        if (str.indexOf(endTag) < 0)
            return "";
        beginIndex = str.indexOf(startTag) + startTag.length();
        endIndex = str.indexOf(endTag);
        return str.substring(beginIndex, endIndex);
    }

    /**
     * The message text is always toasted. A missing RESPONSECODE tag yields "", which does not
     * match "0000", so the screen stays open.
     */
    private void parsePayBackMessage(String msg) {
        //返回的结果以字符串的格式返回，自己可以进行解析
        String responseMsg = getInsideString(msg, "<RESPONSEMSG>", "</RESPONSEMSG>");
        String responseCode = getInsideString(msg, "<RESPONSECODE>", "</RESPONSECODE>");
        SLog.d(TAG, "responseMsg" + responseMsg);
        ToastUtils.showCenterToast(responseMsg);
        if (responseCode.equals("0000")) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        }


    }

    @Override
    protected void onDestroy() {

        // Clearing the static callback stops the library from keeping a reference to this
        // activity's anonymous callback after it is destroyed.
        FyPay.fyPayCallBack = null;

        try {
            // field.set with a null target needs wifiManager to be a static field. Only a missing
            // field or an access failure is caught and logged.
            Field field = NetworkUtil.class.getDeclaredField("wifiManager");
            field.setAccessible(true);
            field.set(null, null);
            SLog.d(TAG,"内存释放掉了=====");
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
