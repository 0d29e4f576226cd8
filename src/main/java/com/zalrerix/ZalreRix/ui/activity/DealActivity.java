/*
 * Shows the installment bills of a vehicle picked from a spinner in the list header.
 * Pull-to-refresh, triggered once automatically at startup, loads the user's vehicles into the
 * spinner. Picking position 1 or higher sets contractMainId and loads page 1 of that vehicle's
 * bills, while position 0 clears the list. Bills arrive in pages of 20; load-more is enabled only
 * after a full page and appends the next page. Tapping a bill toggles its open state, and an
 * opened row closes itself after about ten seconds through a handler countdown.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.adapter.HomeSpinnerAdapter;
import com.zalrerix.ZalreRix.bean.AllBillBean;
import com.zalrerix.ZalreRix.bean.CarsByOwnerBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.bill.AllBillAdapter;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DealActivity extends BaseActivity {
    private AllBillAdapter billAdapter;
    /**
     * Sent with every bill request; it stays 0 until a vehicle at spinner position 1 or higher has
     * been picked.
     */
    public long contractMainId;
    private View footView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Not bound by annotation; this field, spinner, tvCode and tvRateDays are assigned from the
     * header and foot views inflated in initViewAndDatas.
     */
    LinearLayout llPlatenumber;
    @BindView(R.id.rv_deal)
    RecyclerView rvDeal;
    @BindView(R.id.srl_deal)
    SmartRefreshLayout srlDeal;

    Spinner spinner;
    TextView tvCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TextView tvRateDays;

    /**
     * billAdapter is built on this list, and the spinner and click handlers clear and index it
     * directly, so positions in it are data positions without the header.
     */
    private List<AllBillBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Vehicle entries; the selection handler maps spinner position p to index p - 1 and never
     * reads an entry for position 0.
     */
    private List<CarsByOwnerBean.DataBean.DataListBean> mSpinnerList = new ArrayList<>();
    private HomeSpinnerAdapter spinnerAdapter;
    private String TAG = "DealActivity";

    public static void startDeal(Context context){
        context.startActivity(new Intent(context,DealActivity.class));
    }
    @Override
    public void initViewAndDatas() {
        setToolbarTitle("分期应付");

        billAdapter = new AllBillAdapter(R.layout.item_all_bill, mItemDatas);
        // Inflated with no parent and added as the adapter's header, so the spinner and code text
        // scroll with the bills.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_deal_head, null);
        tvCode = headView.findViewById(R.id.tv_code);
        llPlatenumber = headView.findViewById(R.id.ll_platenumber);
        spinner = headView.findViewById(R.id.spinner);

        // Inflated once and reused; addFootView attaches it only when no footer is present.
        footView = LayoutInflater.from(this).inflate(R.layout.item_deal_foot, null);
        tvRateDays = footView.findViewById(R.id.tv_rateDays);

        billAdapter.addHeaderView(headView);
        // The adapter's own load-more is turned off because paging goes through srlDeal's
        // load-more callback.
        billAdapter.setEnableLoadMore(false);
        rvDeal.setAdapter(billAdapter);
        rvDeal.setLayoutManager(new LinearLayoutManager(this));

        spinnerAdapter = new HomeSpinnerAdapter(mSpinnerList);
        spinner.setAdapter(spinnerAdapter);

        srlDeal.setEnableLoadMore(false);
        srlDeal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                carByOwner();
            }
        });
        srlDeal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is not rolled back if the
                // request fails.
                carPage++;
                carsBill(false);
            }
        });
        // Runs onRefresh and so carByOwner, which fills the spinner; no bills load until a vehicle
        // is chosen.
        srlDeal.autoRefresh();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SLog.d(TAG, "position" + position);
                // The footer is removed on every selection and added back by addFootView only
                // after a bill request succeeds.
                billAdapter.removeAllFooterView();
                if (position == 0) {
                    tvCode.setText("代码：xxx");
                    mItemDatas.clear();
                    rvDeal.post(new Runnable() { // the spinner may report this while rvDeal is laying it out
                        @Override
                        public void run() {
                            billAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    CarsByOwnerBean.DataBean.DataListBean dataListBean = mSpinnerList.get(position - 1);
                    contractMainId = dataListBean.getContractMainId();
                    tvCode.setText("代码：" + contractMainId);

                    // The fee note embeds the selected vehicle's rateDays value.
                    tvRateDays.setText("费用说明：逾期付款累计不超过"+dataListBean.getRateDays()+"天，享受全免。");

                    // A new vehicle starts again at page 1, and carsBill(true) replaces the list
                    // instead of appending.
                    carPage = 1;
                    carsBill(true);
                    try {
                        // Resets AdapterView's private mOldSelectedPosition to INVALID_POSITION so
                        // the framework treats the next selection, even of the same entry, as a
                        // change; if reflection fails, only a stack trace is printed.
                        Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                        field.setAccessible(true); //设置mOldSelectedPosition可访问
                        field.setInt(spinner, AdapterView.INVALID_POSITION); //设置mOldSelectedPosition的值
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        billAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                SLog.d(TAG, "position==" + position);
                AllBillBean.DataBean.DataListBean item = mItemDatas.get(position);
                item.isOpen = !item.isOpen;
                // The adapter position adds the header count to the data index; with one header,
                // data index 2 is adapter position 3.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                if (item.isOpen) {
                    // Runs every 1000 ms and decrements time from 10; on the tenth run it reaches
                    // 0 and closes the row. A tap that closes the row earlier does not cancel this
                    // countdown. If the list has shrunk below position by then, it stops without
                    // touching any item.
                    handler.postDelayed(new Runnable() {
                        private int time = 10;

                        @Override
                        public void run() {
                            time -= 1;
                            if (time == 0) {
                                if (mItemDatas.size() > position) {
                                    mItemDatas.get(position).isOpen = false;
                                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                                } else {
                                    handler.removeCallbacks(this);
                                }
                            } else {
                                handler.postDelayed(this, 1000);
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal;
    }

    //查询车辆列表
    void carByOwner() {
        // getLoginType and SalesmanType come from BaseActivity; salesmen and owners query
        // different endpoints.
        PostRequest<CarsByOwnerBean> request = OkGo.post(getLoginType().equals(SalesmanType)
                ? Filed.queryCarsBySalesman
                : Filed.QUERYCARSBYOWNER);
        // A page size of 10000 fetches the whole vehicle list in one request; this activity never
        // pages the spinner.
        request.params("pageNo", page).params("pageSize", 10000).params("sessionId", getSessionId());
        request.execute(new JsonCallback<CarsByOwnerBean>() {
            @Override
            public void onSuccess(Response<CarsByOwnerBean> response) {
                CarsByOwnerBean body = response.body();
                mSpinnerList.clear();
                if (body != null) {
                    // Code 1 is treated as success; any other code shows the server's message
                    // text.
                    if (body.getMsg().getCode() == 1) {
                        CarsByOwnerBean.DataBean data = body.getData();
                        if (data != null && data.getDataList() != null){
                            mSpinnerList.addAll(data.getDataList());
                            spinnerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showCenterToast(body.getMsg().getText());
                    }
                }
            }

            @Override
            public void onError(Response<CarsByOwnerBean> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and error, so the refresh indicator always stops.
                srlDeal.finishRefresh();
            }
        });
    }

    public int carPage = 1;

    public void carsBill(final boolean isRefresh) {
        // Only first-page loads show the loading overlay; load-more relies on the refresh layout's
        // own indicator.
        if (isRefresh) showLoading();
        PostRequest<AllBillBean> request = OkGo.post(Filed.CARBILLS_URL);
        request.params("contractMainId", contractMainId).params("pageNo", carPage).params("pageSize", 20).params("sessionId", getSessionId());
        request.execute(new JsonCallback<AllBillBean>() {
            @Override
            public void onSuccess(Response<AllBillBean> response) {
                AllBillBean body = response.body();
                if (body != null && body.getMsg().getCode() == 1) {
                    if (body.getData() != null && body.getData().getDataList() != null && body.getData().getDataList().size() > 0) {
                        List<AllBillBean.DataBean.DataListBean> dataList = body.getData().getDataList();

                        // A new selection replaces the rows, and load-more appends the next page.
                        if (isRefresh)
                            billAdapter.replaceData(dataList);
                        else {
                            billAdapter.addData(dataList);
                        }
                        // A full page means more rows may follow: 20 rows enables load-more, while
                        // 13 rows disables it.
                        if (dataList.size() >= 20) {
                            srlDeal.setEnableLoadMore(true);
                        } else {
                            srlDeal.setEnableLoadMore(false);
                        }
                    } else {
                        // An empty page disables load-more, but the footer is still added below.
                        srlDeal.setEnableLoadMore(false);
                    }
                    addFootView();
                } else if (body != null) {
                    ToastUtils.showCenterToast(body.getMsg().getText());
                }
            }

            @Override
            public void onError(Response<AllBillBean> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                // SmartRefreshLayout closes the load-more indicator after a 2000 ms delay.
                srlDeal.finishLoadMore(2000);
                hideLoading();
            }
        });
    }


    private void addFootView() {
        // The footer is shown only to non-salesman logins, and the count check keeps repeated
        // loads from adding it twice.
        if (!getLoginType().equals(SalesmanType)&&billAdapter.getFooterLayoutCount()==0)
            billAdapter.addFooterView(footView);
    }
}
