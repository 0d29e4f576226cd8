/*
 * Shows a paged list of repayment records that supports pull-to-refresh. Setup builds the adapter
 * with a header, an empty view and dividers, wires the refresh listener, and then loads page 1
 * behind a loading indicator. getDatas posts the shared page counter with a page size of 20 and
 * the session id. A successful response either replaces or appends rows, and load-more is switched
 * on only when a full page comes back. The refresh handler, the load-more handler and the error
 * rollback all change the same page counter.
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
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

///还款记录
public class RepaymentRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rv_repayment_record)
    RecyclerView rvRepaymentRecord;
    @BindView(R.id.srl_record)
    SmartRefreshLayout srlRecord;

    private RepaymentRecordAdapter adapter;
    /**
     * Passed to the adapter as its initial rows.
     */
    private List<RepaymentBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();

    @Override
    public void initViewAndDatas() {
        setToolbarTitle("还款记录");
        adapter = new RepaymentRecordAdapter(R.layout.item_repaymentrecord, mItemDatas);
        rvRepaymentRecord.setAdapter(adapter);
        View view = LayoutInflater.from(this).inflate(R.layout.item_head_record, null);
        adapter.addHeaderView(view);
        rvRepaymentRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvRepaymentRecord);
        // setEmptyView by layout id inflates into the bound RecyclerView, so bindToRecyclerView
        // has to run first.
        adapter.setEmptyView(R.layout.item_empty);
        rvRepaymentRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // Load-more stays off until a response returns a full page.
        srlRecord.setEnableLoadMore(false);
        srlRecord.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and its rows replace the current list.
                page = 1;
                getDatas(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, onError steps it
                // back so a retry asks for the same page.
                page++;
                getDatas(false);
            }
        });

        // The loading indicator is shown only for the first load; onFinish hides it.
        showLoading();
        getDatas(true);
    }

    /**
     * When refresh is true the returned rows replace the list; when false they are appended.
     */
    void getDatas(final boolean refresh) {
        OkGo.<RepaymentBean>post(Filed.GETPAYINFO)
                .params("pageNo", page)
                .params("pageSize", 20)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<RepaymentBean>() {
                    @Override
                    public void onSuccess(Response<RepaymentBean> response) {
                        RepaymentBean body = response.body();
                        // Only code 1 counts as success. Any other code with a body shows the
                        // server text as a toast, and a null body only reaches the finish
                        // handling.
                        if (body != null && body.getMsg().getCode() == 1) {
                            List<RepaymentBean.DataBean.DataListBean> dataList = body.getData().getDataList();
                            // A null list leaves the current rows untouched in both modes.
                            if (dataList != null) {
                                if (refresh) {
                                    adapter.replaceData(dataList);
                                } else {
                                    adapter.addData(dataList);
                                }
                            }
                            // The 20 matches the pageSize sent: a page of 20 rows turns load-more
                            // on, while 13 rows turns it off.
                            if (dataList != null && dataList.size() >= 20) {
                                srlRecord.setEnableLoadMore(true);
                            } else {
                                srlRecord.setEnableLoadMore(false);
                            }
                        } else if (body != null) {
                            ToastUtils.showCenterToast(body.getMsg().getText());
                        }
                    }

                    @Override
                    public void onError(Response<RepaymentBean> response) {
                        super.onError(response);
                        // Refresh always resets the page to 1, so only a failed load-more needs
                        // its page rolled back.
                        if (!refresh) {
                            page--;
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, and ends whichever animation, refresh
                        // or load-more, started the call.
                        hideLoading();
                        srlRecord.finishRefresh();
                        srlRecord.finishLoadMore();
                    }
                });
    }

    /**
     * Launches this screen with no extras.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, RepaymentRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_record;
    }
}
