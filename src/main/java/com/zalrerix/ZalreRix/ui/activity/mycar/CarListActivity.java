/*
 * Shows a paged list of cars and switches between a default listing and a filtered search entered
 * in a right-side drawer. The login type picks both endpoints: salesmen use the salesman
 * endpoints, everyone else the owner endpoints. The refresh layout's refresh and load-more
 * callbacks branch on isDefaultDatas: in default mode they page with the inherited page counter
 * through getData, in search mode with searchPage through getSearch and searchDatas. Both paths
 * fill the adapter and turn load-more off when a page holds fewer than 20 items. Confirming in the
 * drawer enters search mode, cancelling returns to default mode and refreshes, and tapping a row
 * opens that car's bills by contract id.
 */
package com.zalrerix.ZalreRix.ui.activity.mycar;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.MyCarBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.bill.AllBillActivity;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_car_list)
    RecyclerView rvCarList;
    @BindView(R.id.srl_car_list)
    SmartRefreshLayout srlCarList;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.et_owner)
    EditText etOwner;
    @BindView(R.id.et_platenumber)
    EditText etPlatenumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    private CarListAdapter carAdapter;
    /**
     * Passed to the adapter as its item list; the item-click handler reads rows from it by
     * position.
     */
    private List<MyCarBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();
    /**
     * Search endpoint, chosen by login type in initViewAndDatas alongside the inherited url.
     */
    private String searchUrl = "";
    /**
     * Page counter used only in search mode; default mode uses the inherited page.
     */
    private int searchPage = 1;
    /**
     * True while the unfiltered list is shown. searchDatas sets it false and the cancel button
     * sets it back to true; the refresh callbacks branch on it.
     */
    private boolean isDefaultDatas = true;



    @Override
    public void initViewAndDatas() {
        // Salesmen get the salesman endpoints and a plate-number hint on the plate field; all
        // other login types use the owner endpoints.
        if (getLoginType().equals(SalesmanType)) {
            url = Filed.QUERY_SALECARS;
            searchUrl = Filed.queryCarsBySalesman;
            etPlatenumber.setHint("请输入车牌号");

        } else {
            url = Filed.QUERYBLINDCARS_URL;
            searchUrl = Filed.QUERYCARSBYOWNER;
        }
        carAdapter = new CarListAdapter(R.layout.item_car_list, mItemDatas);
        rvCarList.setAdapter(carAdapter);
        rvCarList.setLayoutManager(new LinearLayoutManager(this));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so the binding
        // has to happen first.
        carAdapter.bindToRecyclerView(rvCarList);
        //空布局
        carAdapter.setEmptyView(R.layout.item_empty);

        //添加item间分割线
        rvCarList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //刷新逻辑
        srlCarList.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh resets only the current mode's page counter to 1 and reloads
                // that mode.
                if (isDefaultDatas) {
                    page = 1;
                    getData(true);
                } else {
                    searchPage = 1;
                    getSearch();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the current mode's counter. For example, page 1 returned 20
                // items, so page 2 is requested and appended.
                if (isDefaultDatas) {
                    page++;
                    getData(false);
                } else {
                    searchPage++;
                    getSearch();
                }

            }
        });


        //进入账单列表
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarBean.DataBean.DataListBean dataListBean = mItemDatas.get(position);
                AllBillActivity.startAllbill(CarListActivity.this, dataListBean.getContractMainId());
            }
        });
        // Triggers onRefresh while isDefaultDatas is still true, so the first load is the default
        // list at page 1.
        srlCarList.autoRefresh();
    }

    public static void startCarList(Context context) {
        Intent intent = new Intent(context, CarListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_list;
    }

    /**
     * Reads the three drawer fields (trimmed); at least one must be non-empty for a request to go
     * out.
     */
    void getSearch() {
        String name = etOwner.getText().toString().trim();
        String plateNumber = etPlatenumber.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();


        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(plateNumber) && TextUtils.isEmpty(phone)) {
            ToastUtils.showCenterToast("查询条件不能为空");
            // Ends both indicators because this can be reached from either the refresh or the
            // load-more callback.
            srlCarList.finishRefresh();
            srlCarList.finishLoadMore();
            return;
        }
        // Page 1 means a refresh that clears the list; any later page appends.
        searchDatas(searchPage == 1, name, plateNumber, phone);
    }

    public void searchDatas(final boolean isRefresh, String name,
                            String plateNumber, String phone) {
        // The mode switches before the request, so later refresh and load-more stay in search mode
        // even if this request fails.
        isDefaultDatas = false;
        if (getLoginType().equals(SalesmanType)) {
            // The salesman endpoint gets the plate field's text under "customerId"; the owner
            // branch below sends it as "plateNumber". Otherwise the two requests are the same.
            OkGo.<MyCarBean>post(searchUrl)
                    .params("pageNo", searchPage)
                    .params("pageSize", 20)
                    .params("customerId", plateNumber)
                    .params("name", name)
                    .params("phone", phone)
                    .params("sessionId", getSessionId())
                    .execute(new JsonCallback<MyCarBean>() {
                        @Override
                        public void onSuccess(Response<MyCarBean> response) {
                            setDatas(isRefresh, response.body());
                        }

                        @Override
                        public void onError(Response<MyCarBean> response) {
                            ToastUtils.showNetErrorToast();
                        }

                        @Override
                        public void onFinish() {
                            srlCarList.finishRefresh();
                            srlCarList.finishLoadMore();
                        }
                    });

        } else {
            OkGo.<MyCarBean>post(searchUrl)
                    .params("pageNo", searchPage)
                    .params("pageSize", 20)
                    .params("plateNumber", plateNumber)
                    .params("name", name)
                    .params("phone", phone)
                    .params("sessionId", getSessionId())
                    .execute(new JsonCallback<MyCarBean>() {
                        @Override
                        public void onSuccess(Response<MyCarBean> response) {
                            setDatas(isRefresh, response.body());
                        }

                        @Override
                        public void onError(Response<MyCarBean> response) {
                            ToastUtils.showNetErrorToast();
                        }

                        @Override
                        public void onFinish() {
                            srlCarList.finishRefresh();
                            srlCarList.finishLoadMore();
                        }
                    });
        }
    }

    /**
     * On a refresh the list is cleared before the body is checked, so a null body or a non-1 code
     * leaves no old results behind.
     */
    private void setDatas(boolean isRefresh, MyCarBean body) {
        if (isRefresh) {
            mItemDatas.clear();
        }
        if (body != null) {

            if (body.getMsg().getCode() == 1) {

                MyCarBean.DataBean data = body.getData();
                if (data != null && data.getDataList() != null) {
                    List<MyCarBean.DataBean.DataListBean> dataList = data.getDataList();
                    carAdapter.addData(dataList);
                    // A page with fewer than 20 items is treated as the last one. For example, 13
                    // items disable load-more. Exactly 20 keep it on; the next page may then come
                    // back empty and disable it.
                    if (data.getDataList().size() < 20) {
                        srlCarList.setEnableLoadMore(false);
                    } else {
                        srlCarList.setEnableLoadMore(true);
                    }

                }
            } else {
                ToastUtils.showCenterToast(body.getMsg().getText());
            }
        }
    }

    //1.车辆列表
    void getData(final boolean isRefresh) {
        // Fetches one page of the default list at the inherited page, 20 items per page.
        OkGo.<MyCarBean>post(url)
                .params("pageNo", page)
                .params("pageSize", 20)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<MyCarBean>(MyCarBean.class) {
                    @Override
                    public void onSuccess(Response<MyCarBean> response) {
                        MyCarBean body = response.body();
                        if (body != null) {
                            if (body.getMsg().getCode() == 1) {
                                MyCarBean.DataBean data = body.getData();
                                if (data.getDataList() != null && data.getDataList().size() >= 20) {
                                    srlCarList.setEnableLoadMore(true);
                                } else {
                                    srlCarList.setEnableLoadMore(false);
                                }

                                if (data.getDataList() != null) {
                                    // A refresh replaces the adapter's items, while load-more
                                    // appends.
                                    if (isRefresh) {
                                        carAdapter.replaceData(data.getDataList());
                                    } else {
                                        carAdapter.addData(data.getDataList());
                                    }
                                }
                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<MyCarBean> response) {
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {
                        // Stops the loading view and both refresh indicators whether the request
                        // succeeded or failed.
                        hideLoading();
                        srlCarList.finishRefresh();
                        srlCarList.finishLoadMore();

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_filtrate, R.id.bt_confirm, R.id.bt_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_filtrate:
                drawerlayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.bt_confirm:
                // Confirm always restarts the search at page 1 and closes the drawer. If all
                // fields are empty, getSearch only shows a toast and the mode stays as it was.
                searchPage = 1;
                getSearch();

                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.bt_cancle:
                // Cancel reloads only when leaving search mode; the drawer's fields keep whatever
                // was typed.
                if (!isDefaultDatas) {
                    isDefaultDatas = true;
                    srlCarList.autoRefresh();
                }
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }
}
