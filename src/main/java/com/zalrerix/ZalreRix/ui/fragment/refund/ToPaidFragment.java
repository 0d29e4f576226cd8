/*
 * List screen of recent bills, with a header that shows the pending amount and the total already
 * paid. Setup builds the adapter over mItemDatas, inflates the header and keeps its two amount
 * views, wires the pay callback and finally starts an automatic refresh. Each refresh runs
 * getAllPrice, which fills the header, and getDatas, which replaces the rows; only the bill
 * request ends the refresh animation. Header labels follow the login type compared with
 * SalesmanType, while the pay target and row format follow the login type compared with "1".
 */
package com.zalrerix.ZalreRix.ui.fragment.refund;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrerix.ZalreRix.MyApplication;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.RecenentBillBean;
import com.zalrerix.ZalreRix.bean.RefundBean;
import com.zalrerix.ZalreRix.decoration.MyDecoration;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.repayment.Repayment2Activity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentActivity;
import com.zalrerix.ZalreRix.ui.base.BaseFragment;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.StringUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ToPaidFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @BindView(R.id.rv_paid)
    RecyclerView rvPaid;

    @BindView(R.id.srl_paid)
    SmartRefreshLayout srlPaid;

    /**
     * Created in initViewAndDatas, as are the two header views below. getAllPrice's callbacks
     * write to those views, so all three must be set before the first refresh.
     */
    private RecentRepayMentAdapter adapter;
    private TextView tvAllPrice;
    private TextView tvMoney;

    @Override
    public void initViewAndDatas() {
        ivBack.setVisibility(View.INVISIBLE);
        srlPaid.setEnableLoadMore(false);
        // A pull reloads both the header amounts and the bill list; load-more stays off because
        // getDatas fetches no further pages.
        srlPaid.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getAllPrice();
                getDatas();
            }
        });
        // mItemDatas is a field initialiser, so it already exists here even though it is declared
        // lower down.
        adapter = new RecentRepayMentAdapter(R.layout.item_recent_repayment, mItemDatas, getLoginType());
        // Inflated with no parent; the header is added before the adapter is attached to the list.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_to_paid, null);
        tvAllPrice = headView.findViewById(R.id.tv_all_price);
        tvMoney = headView.findViewById(R.id.tv_money);
        TextView tvAllToPay = headView.findViewById(R.id.tv_all_to_pay);
        TextView tvToPaid = headView.findViewById(R.id.tv_to_paid);
        adapter.addHeaderView(headView);
        rvPaid.setAdapter(adapter);
        rvPaid.addItemDecoration(new MyDecoration(getContext()));
        rvPaid.setLayoutManager(new LinearLayoutManager(getContext()));
        // Salesmen get the "paid" and "to pay" wording, other users the "repaid" and "to repay"
        // wording; the amounts themselves arrive without labels.
        if (getLoginType().equals(SalesmanType)) {
            setToolbarTitle("近期待付");
            tvAllToPay.setText("总已付金额：¥");
            tvToPaid.setText("待付金额（元）");
        } else {
            setToolbarTitle("近期待还");
            tvAllToPay.setText("总已还金额：¥");
            tvToPaid.setText("待还金额（元）");

        }

        adapter.setOnPayClickListener(new RecentRepayMentAdapter.OnPayClickListener() {
            @Override
            public void onPay(String ContractMainId, String plateNumber, String truckNos) {
                // Login type "1" opens RepaymentActivity with the contract id, name and truck
                // numbers; other types open Repayment2Activity with the contract id only.
                if (getLoginType().equals("1")) {
                    RepaymentActivity.startRepayment(getContext(), ContractMainId, plateNumber, truckNos);
                } else {
                    Repayment2Activity.startRepayment(getContext(), ContractMainId);
                }

            }
        });
        // Triggers the refresh listener, so the first load takes the same path as a pull. It comes
        // last because the listener, adapter and header views must exist first.
        srlPaid.autoRefresh();
    }

    /**
     * Backing list given to the adapter at construction; replaceData later swaps in the rows from
     * the server.
     */
    private List<RecenentBillBean.DataBean> mItemDatas = new ArrayList<>();

    /**
     * Posts the login type and session id. On code 1 with a non-null data list the rows are
     * replaced wholesale; a null list keeps the current rows, and other codes toast the server
     * message.
     */
    public void getDatas() {
        OkGo.<RecenentBillBean>post(Filed.RECENENTBILLURL)
                .params("type", MyApplication.TYPE)
                .params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RecenentBillBean>(RecenentBillBean.class) {
                    @Override
                    public void onSuccess(Response<RecenentBillBean> response) {
                        RecenentBillBean body = response.body();
                        if (body != null) {

                            if (body.getMsg().getCode() == 1) {
                                if (body.getData() != null)
                                adapter.replaceData(body.getData());

                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        srlPaid.finishRefresh();
                    }

                    @Override
                    public void onError(Response<RecenentBillBean> response) {

                    }
                });
    }


    /**
     * Sends the same two amount requests as RefundFragment, but the results go to the header
     * views: the pending sum to tvMoney and the paid total to tvAllPrice. Each treats code 1 as
     * success and toasts the server text otherwise.
     */
    public void getAllPrice() {
        SLog.i(MyApplication.TYPE);
        OkGo.<RefundBean>post(Filed.SELECTSUMMONEY_URL)
                .params("type", MyApplication.TYPE)
                .params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RefundBean>(RefundBean.class) {
                    @Override
                    public void onSuccess(Response<RefundBean> response) {
                        RefundBean body = response.body();
                        if (body != null) {

                            if (body.getMsg().getCode() == 1) {
                                double data = body.getData();
                                tvMoney.setText(StringUtils.formatPrice(data));
                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RefundBean> response) {
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

        OkGo.<RefundBean>post(Filed.SELECTPAIDMONEY_URL)
                .params("type", MyApplication.TYPE)
                .params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RefundBean>(RefundBean.class) {
                    @Override
                    public void onSuccess(Response<RefundBean> response) {
                        RefundBean body = response.body();
                        if (body != null) {
                            if (body.getMsg().getCode() == 1) {
                                double data = body.getData();
                                // No prefix here, because tv_all_to_pay already carries the label
                                // and ¥ sign.
                                tvAllPrice.setText(StringUtils.formatPrice(data));
                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RefundBean> response) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public static ToPaidFragment instance() {
        return new ToPaidFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_to_paid;
    }


}
