/*
 * Shows one contract's repayment items as a paged list, lets the user tick items, and sends the
 * list on to the payment confirmation screen. initViewAndDatas sets up the adapter, picks the
 * request URL from the login type and loads page 1. refreshDatas fetches 20 items at a time and
 * either replaces or appends the adapter data. setTotalMoney then recomputes the checked total,
 * the select-all icon and payPrice. The page counter, isAllCheck and payPrice are shared by the
 * refresh listener, the click handler and the network callback.
 */
package com.zalrerix.ZalreRix.ui.activity.repayment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zalrerix.ZalreRix.MyApplication;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.confirmpayment.ConfirmPaymentActivity;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.StringUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Repayment2Activity extends BaseActivity {

    @BindView(R.id.rv_repayment)
    RecyclerView rvRepayment;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.srf_repayment)
    SmartRefreshLayout srfRepayment;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Page to request next; pull-to-refresh resets it to 1 and load-more increments it before the
     * request, so refreshDatas always sends the page being fetched.
     */
    private int page = 1;
    private RepaymentAdapter repaymentAdapter;
    /**
     * List handed to the adapter at construction; the whole list, checked and unchecked items
     * alike, is passed to the confirmation screen.
     */
    private ArrayList<RepaymentBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();
    /**
     * Contract id from the MSG1 extra set by startRepayment; sent with every page request and
     * forwarded on confirmation.
     */
    private String contractMainId;


    @Override
    public void initViewAndDatas() {
        // The bottom total bar stays hidden until setTotalMoney finds at least one item.
        llBottom.setVisibility(View.INVISIBLE);
        setToolbarTitle("备付明细");
        // Load-more stays off until a response returns a full page.
        srfRepayment.setEnableLoadMore(false);
        repaymentAdapter = new RepaymentAdapter(R.layout.item_repayment_info, mItemDatas);
        rvRepayment.setAdapter(repaymentAdapter);
        rvRepayment.setLayoutManager(new LinearLayoutManager(this));
        rvRepayment.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        contractMainId = getIntent().getStringExtra("MSG1");
        // Selection changes inside the adapter call back here, so the total and the select-all
        // icon follow each tick.
        repaymentAdapter.setOnChanageListener(new RepaymentAdapter.OnChangeListener() {
            @Override
            public void selectDataChanage() {

                setTotalMoney();
            }
        });

        View headView = LayoutInflater.from(this).inflate(R.layout.item_head_repayment, null);

        LinearLayout ll_qixiao = headView.findViewById(R.id.ll_qixiao);
        ll_qixiao.setVisibility(View.VISIBLE);

        View footView = LayoutInflater.from(this).inflate(R.layout.item_repayment_footview, null);
        repaymentAdapter.addFooterView(footView);
        // Salesman logins keep the first title and fetch from GETTOPAYLIST; every other login gets
        // a second title and RECENTBILLDETAIL_URL, which refreshDatas posts to.
        if (getLoginType().equals(SalesmanType)) {
            url = Filed.GETTOPAYLIST;
        } else {
            setToolbarTitle("还款明细");
            url = Filed.RECENTBILLDETAIL_URL;

        }

        // Loads page 1 directly, without showing the pull-to-refresh animation.
        refreshDatas(true);
        srfRepayment.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshDatas(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                refreshDatas(false);
            }
        });
    }

    public static void startRepayment(Context context, String contractId) {
        Intent intent = new Intent(context, Repayment2Activity.class);
        intent.putExtra("MSG1", contractId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @OnClick({R.id.iv_all_check, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Goes on only when the checked total is at least 0.01; an empty list is also
                // stopped, because setTotalMoney sets payPrice to 0 there.
                if (payPrice < 0.01) {
                    ToastUtils.showCenterToast("请选择要支付的项目");
                } else {
                    ConfirmPaymentActivity.startConfimPayment(Repayment2Activity.this, mItemDatas, contractMainId);
                }
                break;
            case R.id.iv_all_check:
                // Flips select-all and applies it to every item; setTotalMoney then recomputes the
                // total and derives isAllCheck again from the items.
                isAllCheck = !isAllCheck;
                ivAllCheck.setImageResource(isAllCheck ? R.mipmap.ic_check_p : R.mipmap.ic_check_n);
                List<RepaymentBean.DataBean.DataListBean> data = repaymentAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isCheck = isAllCheck;
                }
                repaymentAdapter.notifyDataSetChanged();
                setTotalMoney();
                break;

        }
    }

    /**
     * Starts true; setTotalMoney recomputes it from the items' isCheck flags after each load or
     * selection change.
     */
    private boolean isAllCheck = true;

    /**
     * Sends the current page with a page size of 20; isRefresh true replaces the adapter data with
     * the returned page, and false appends it.
     */
    void refreshDatas(final boolean isRefresh) {
        OkGo.<RepaymentBean>post(url).
                params("type", MyApplication.TYPE).params("contractMainId", contractMainId).
                params("pageNo", page).
                params("pageSize", 20).
                params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RepaymentBean>() {
                    @Override
                    public void onSuccess(Response<RepaymentBean> response) {

                        RepaymentBean body = response.body();
                        if (body != null) {
                            // A msg code of 1 means success; any other code shows the server's
                            // message text and leaves the list as it was, and a null body changes
                            // nothing.
                            if (body.getMsg().getCode() == 1) {
                                List<RepaymentBean.DataBean.DataListBean> dataList = body.getData().getDataList();
                                // A full page suggests more may follow: 20 items turn load-more
                                // on, while 7 items or a null list turn it off.
                                if (dataList != null && dataList.size() >= 20) {
                                    srfRepayment.setEnableLoadMore(true);
                                } else {
                                    srfRepayment.setEnableLoadMore(false);
                                }
                                if (dataList != null) {
                                    if (isRefresh) {
                                        repaymentAdapter.replaceData(dataList);
                                    } else {
                                        repaymentAdapter.addData(dataList);
                                    }
                                }
                                // Runs even when dataList is null, so the bar and the total match
                                // the adapter's current data.
                                setTotalMoney();
                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RepaymentBean> response) {
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so whichever refresh or
                        // load-more indicator is active always stops.
                        srfRepayment.finishRefresh();
                        srfRepayment.finishLoadMore();
                    }
                });
    }

    /**
     * Sum of the checked items' pay money; only setTotalMoney writes it, and the next button reads
     * it.
     */
    private double payPrice;

    /**
     * Walks the adapter data once: an unchecked item clears isAllCheck, and a checked one adds its
     * getPayMoney. For example, checked items of 100 and 50 plus an unchecked 30 give a total of
     * 150 and the unchecked icon.
     */
    private void setTotalMoney() {
        List<RepaymentBean.DataBean.DataListBean> data = repaymentAdapter.getData();
        // Null or empty data zeroes payPrice and hides the bar; the icon and the price text keep
        // their previous values.
        if (data == null || data.size() <= 0) {
            payPrice = 0;
            llBottom.setVisibility(View.INVISIBLE);
            return;
        }
        llBottom.setVisibility(View.VISIBLE);
        double total = 0f;
        isAllCheck = true;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isCheck) {
                isAllCheck = false;
            } else {
                total = total + data.get(i).getPayMoney();
            }
        }
        payPrice = total;
        ivAllCheck.setImageResource(isAllCheck ? R.mipmap.ic_check_p : R.mipmap.ic_check_n);
        tvAllPrice.setText(StringUtils.formatPrice(total));
    }
}
