/*
 * Lists the user's cars in a pull-to-refresh list, lets the user remove one after confirming in a
 * dialog, and opens the bind-car screen from the add icon. initViewAndDatas wires the adapter and
 * listeners, picks the query url from the login type and loads page 1. getData posts pageNo,
 * pageSize and sessionId, then either replaces or appends the rows. The page and url fields
 * inherited from BaseActivity are shared by the refresh, load-more and activity-result paths, and
 * url must be set before any getData call.
 */
package com.zalrerix.ZalreRix.ui.activity.mycar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.zalrerix.ZalreRix.bean.DeleteCarBean;
import com.zalrerix.ZalreRix.bean.MyCarBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCarActivity extends BaseActivity  {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_my_cart)
    RecyclerView rvMyCart;
    @BindView(R.id.sr_my_car)
    SmartRefreshLayout srMyCar;



    @BindView(R.id.iv_add_car)
    ImageView ivAddCar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Adapter over mItemDatas; its remove, replaceData and addData calls in the request callbacks
     * update the list on screen.
     */
    private MyCarAdapter carAdapter;
    private List<MyCarBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();

    @Override
    public void initViewAndDatas() {
        setToolbarTitle("我的车辆");
        // Load-more starts off, and getData turns it on only after a response returns a full page
        // of 20 cars.
        srMyCar.setEnableLoadMore(false);


        carAdapter = new MyCarAdapter(R.layout.item_my_car, mItemDatas);
        rvMyCart.setAdapter(carAdapter);
        rvMyCart.setLayoutManager(new LinearLayoutManager(this));
        // bindToRecyclerView gives the adapter its RecyclerView, which setEmptyView with a layout
        // id needs in order to inflate the empty view, so this call must come before it.
        carAdapter.bindToRecyclerView(rvMyCart);
        carAdapter.setEmptyView(R.layout.item_empty);
        rvMyCart.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        srMyCar.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull resets to the first page in refresh mode, so the reply replaces all rows
                // instead of adding to them.
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the reply for page 2 onward is
                // appended.
                page++;
                getData(false);
            }
        });

        carAdapter.setOnStateListener(new MyCarAdapter.OnStateListener() {
            @Override
            public void onDelete(final int position, final int id) {
                // Nothing is sent until the positive button is pressed; the negative button only
                // closes the dialog. position and id are the values captured at tap time.
                new AlertDialog.Builder(MyCarActivity.this).setMessage("是否解绑该车辆").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteCar(position, id);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });



        // Salesman logins query a different list endpoint; getData reads url, so this must run
        // before the first load below.
        if (getLoginType().equals(SalesmanType)) {
            url = Filed.QUERY_SALECARS;
        }else {
            url = Filed.QUERYBLINDCARS_URL;
        }

        // The loading indicator shown here is hidden in getData's onFinish, which runs whether the
        // request succeeds or fails.
        showLoading();
        getData(true);
    }

    /**
     * Posts the car id with the session id. When the reply code is 1, the row at position is
     * removed. The server's message text is shown in a toast whenever a body arrives, whatever the
     * code.
     */
    private void deleteCar(final int position, int id) {
        showLoading();
        OkGo.<DeleteCarBean>post(Filed.BLINDCARS_URL)
                .params("id", id)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<DeleteCarBean>() {
                    @Override
                    public void onSuccess(Response<DeleteCarBean> response) {
                        DeleteCarBean body = response.body();
                        if (body != null) {
                            if (body.getMsg().getCode() == 1) {
                                carAdapter.remove(position);
                            }
                            ToastUtils.showCenterToast(body.getMsg().getText());
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Response<DeleteCarBean> response) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }

    public static void startMyCar(Context context) {
        Intent intent = new Intent(context, MyCarActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_add_car})
    public void onViewClicked() {
        BindCarActivity.startBindCar(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 only when the request code is 1, the same value passed to startBindCar,
        // and the result code is also 1; any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            page = 1;
            getData(true);
        }
    }

    /**
     * Fetches one page of 20 cars for the current page and url. When the reply code is 1,
     * load-more is enabled only if the list has at least 20 entries: 20 returned allows another
     * page, while 7 ends paging. isRefresh chooses between replacing and appending the rows. Other
     * codes show the server's text, and onFinish always stops the loading, refresh and load-more
     * indicators.
     */
    void getData(final boolean isRefresh) {
        OkGo.<MyCarBean>post(url)
                .params("pageNo", page)
                .params("pageSize", 20)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<MyCarBean>() {
                    @Override
                    public void onSuccess(Response<MyCarBean> response) {
                        MyCarBean myCarBean = response.body();
                        if (myCarBean != null) {
                            if (myCarBean.getMsg().getCode() == 1) {
                                MyCarBean.DataBean dataBean = myCarBean.getData();
                                if (dataBean.getDataList() != null && dataBean.getDataList().size() >= 20) {
                                    srMyCar.setEnableLoadMore(true);
                                } else {
                                    srMyCar.setEnableLoadMore(false);
                                }
                                if (dataBean.getDataList() != null) {
                                    if (isRefresh) {
                                        carAdapter.replaceData(dataBean.getDataList());
                                    } else {
                                        carAdapter.addData(dataBean.getDataList());
                                    }
                                }

                            } else {
                                ToastUtils.showCenterToast(myCarBean.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<MyCarBean> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                        srMyCar.finishRefresh();
                        srMyCar.finishLoadMore();
                    }
                });
    }

}
