/*
 * Shows the bills of one contract in a pull-to-refresh list. initViewAndDatas reads the contract
 * id from the launching intent, wires the adapter and both refresh listeners, then starts the
 * first fetch. getData posts the page counter, a page size of 20 and the contract id, and its
 * callback either replaces or appends the adapter's rows, enabling load-more only when a full page
 * came back. Refresh resets the page counter to 1 and load-more increments it, each before calling
 * getData, which reads the counter when building the request. startAllbill is the entry point that
 * puts the contract id under the "MSG1" extra that initViewAndDatas reads.
 */
package com.zalrerix.ZalreRix.ui.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.AllBillBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every bill of one contract, fetched 20 per page from the server, with pull-to-refresh and load-more.
 */
public class AllBillActivity extends BaseActivity {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.srl_bill)
    SmartRefreshLayout srlBill;
    private AllBillAdapter billAdapter;
    private long contract_main_id;
    /**
     * Initial row list handed to the adapter; from then on getData changes the rows only through
     * the adapter's replaceData and addData.
     */
    private List<AllBillBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_bill;
    }

    @Override
    public void initViewAndDatas() {
        setToolbarTitle("全部账单");
        // Load-more stays off until a response returns a full page, so an empty or short first
        // page never offers a next page.
        srlBill.setEnableLoadMore(false);
        // -1 is the fallback when the activity is started without startAllbill's "MSG1" extra, and
        // it is then sent unchanged as contractMainId.
        contract_main_id = getIntent().getLongExtra("MSG1", -1);
        srlBill.setEnableLoadMore(false);
        billAdapter = new AllBillAdapter(R.layout.item_all_bill, mItemDatas);
        rvBill.setAdapter(billAdapter);
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        srlBill.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at the first page so that the replaced list matches page 1.
                page = 1;
                getData(true);
            }
        });
        srlBill.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so that getData sends the next page number.
                page++;
                getData(false);
            }
        });
        // Only this first load shows the loading overlay, while onFinish hides it after every
        // fetch.
        showLoading();
        getData(true);


    }

    /**
     * @param isRefresh true replaces the list, false appends to it
     */
    void getData(final boolean isRefresh) {
        OkGo.<AllBillBean>post(Filed.CARBILLS_URL)
                .params("pageNo", page)
                .params("sessionId", getApp().sessionId)
                .params("pageSize", 20)
                .params("contractMainId", contract_main_id)
                .execute(new JsonCallback<AllBillBean>(AllBillBean.class) {
                    @Override
                    public void onSuccess(Response<AllBillBean> response) {
                        AllBillBean bean = response.body();
                        // A code of 1 marks success; a body with any other code shows the server's
                        // message text and leaves the list unchanged.
                        if (bean != null && bean.getMsg().getCode() == 1) {
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                List<AllBillBean.DataBean.DataListBean> dataList = bean.getData().getDataList();
                                if (isRefresh == true) {
                                    billAdapter.replaceData(dataList);
                                } else {
                                    billAdapter.addData(dataList);
                                }
                                // A page of 20 or more rows may have a successor, so load-more is
                                // enabled; e.g. 20 rows enables it, 13 rows disables it.
                                if (dataList.size() >= 20) {
                                    srlBill.setEnableLoadMore(true);

                                } else {
                                    srlBill.setEnableLoadMore(false);
                                }
                            } else {
                                // An empty or missing list ends paging, and on a refresh the
                                // previously shown rows stay in place.
                                srlBill.setEnableLoadMore(false);
                            }
                        } else if (bean != null) {
                            ToastUtils.showCenterToast(bean.getMsg().getText());
                        }

                    }

                    @Override
                    public void onError(Response<AllBillBean> response) {
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and error alike, so both the refresh and load-more
                        // indicators stop whichever one started the request.
                        hideLoading();
                        srlBill.finishLoadMore();
                        srlBill.finishRefresh();
                    }
                });
    }

    public static void startAllbill(Context context, long contractMainid) {
        Intent intent = new Intent(context, AllBillActivity.class);
        intent.putExtra("MSG1", contractMainid);
        context.startActivity(intent);
    }
}
