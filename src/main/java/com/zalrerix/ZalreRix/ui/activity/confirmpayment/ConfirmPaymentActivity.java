/*
 * Confirms a payment for the bills selected on an earlier screen. startConfimPayment passes the
 * bill list as "MSG1" and an id as "MSG2", and initViewAndDatas sums the checked bills into
 * payMoney and shows the total. Tapping a payment row sets pay to 0 or 2 and updates both check
 * icons through chanagePay, and the confirm button then posts the id, total, pay type and checked
 * bill ids. payMoney is set only in initViewAndDatas and is read when the request is built, so
 * confirmDatas relies on that setup having run first.
 */
package com.zalrerix.ZalreRix.ui.activity.confirmpayment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.ConfirmPaymentBean;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ConfirmPaymentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_yinlian)
    ImageView ivYinlian;
    @BindView(R.id.ll_yinlian)
    LinearLayout llYinlian;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.tv_repayment_name)
    TextView tvRepaymentName;
    private ArrayList<RepaymentBean.DataBean.DataListBean> mItemDatas;
    private String id;
    /**
     * Trade type sent to the server; it starts at 0, the same option that chanagePay(0) marks at
     * startup.
     */
    private int pay = 0;
    double payMoney = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_payment;
    }

    @Override
    public void initViewAndDatas() {
        // The title and amount label depend on the login type: payment wording for SalesmanType,
        // repayment wording otherwise.
        if (getLoginType().equals(SalesmanType)) {
            setToolbarTitle("确定付款");
            tvRepaymentName.setText("付款金额 （元）");
        } else {
            setToolbarTitle("确认还款");
            tvRepaymentName.setText("还款金额 （元）");
        }

        mItemDatas = (ArrayList<RepaymentBean.DataBean.DataListBean>) getIntent().getSerializableExtra("MSG1");
        // Without the bill list there is nothing to total or submit, so the screen closes at once
        // and skips the rest of setup.
        if (mItemDatas == null) {
            finish();
            return;
        }

        id = getIntent().getStringExtra("MSG2");
        BigDecimal bigDecimal = new BigDecimal(0);
        for (int i = 0; i < mItemDatas.size(); i++) {
            RepaymentBean.DataBean.DataListBean itemData = mItemDatas.get(i);
            // Only bills with isCheck set count toward the total, and confirmDatas applies the
            // same test when collecting ids.
            if (itemData.isCheck) {
                bigDecimal = bigDecimal.add(new BigDecimal(itemData.getPayMoney()));
            }
        }
        payMoney = bigDecimal.doubleValue();
        SLog.i(bigDecimal.doubleValue() + "");
        tvAllMoney.setText(StringUtils.formatPrice(bigDecimal.doubleValue()));
        // Marks option 0 at startup so the icons match the initial value of pay.
        chanagePay(0);
    }


    public static void startConfimPayment(Context context, ArrayList<RepaymentBean.DataBean.DataListBean> datas, String id) {
        Intent intent = new Intent(context, ConfirmPaymentActivity.class);
        intent.putExtra("MSG1", datas);
        intent.putExtra("MSG2", id);
        context.startActivity(intent);
    }


    @OnClick({R.id.ll_alipay, R.id.ll_yinlian, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                pay = 2;
                chanagePay(pay);
                break;
            case R.id.ll_yinlian:
                pay = 0;
                chanagePay(pay);
                break;

            case R.id.bt_confirm:
                confirmDatas();
                break;
        }
    }

    /**
     * @param type 0是银联，2是支付宝
     */
    void chanagePay(int type) {
        // Any type other than 0 or 2 leaves both icons as they were.
        if (type == 0) {
            ivYinlian.setImageResource(R.mipmap.ic_check_p);
            ivAlipay.setImageResource(R.mipmap.ic_check_n);
        } else if (type == 2) {
            ivYinlian.setImageResource(R.mipmap.ic_check_n);
            ivAlipay.setImageResource(R.mipmap.ic_check_p);

        }
    }

    private void confirmDatas() {
        // Collects the checked bill ids with a comma after each, e.g. ids 3 and 7 give "3,7,";
        // with none checked the string stays empty.
        StringBuilder detailIds = new StringBuilder();
        for (int i = 0; i < mItemDatas.size(); i++) {
            RepaymentBean.DataBean.DataListBean itemData = mItemDatas.get(i);
            if (itemData.isCheck)
                detailIds.append(itemData.getId()).append(",");
        }
        // payMoney is the total computed at startup and is not recomputed here, and pay is
        // whichever option was tapped last.
        OkGo.<ConfirmPaymentBean>post(Filed.ORDERSTART)
                .params("id", id)
                .params("payMoney", payMoney)
                .params("tradeType", pay)
                .params("detailId", detailIds.toString())
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<ConfirmPaymentBean>() {
                    @Override
                    public void onSuccess(Response<ConfirmPaymentBean> response) {

                    }
                });
    }
}
