/*
 * Shows the paid installments of one contract, chosen from a car spinner that sits in the list
 * header. A pull to refresh calls carByOwner, which loads every car into the spinner and moves it
 * back to position 0. Picking a real car stores its contract id, resets the page and calls
 * getPaidDatas, whose pages of 20 fill the list; load more asks for the next page. Tapping a row
 * toggles its open flag, and opening also starts a one-second handler countdown that closes the
 * row again after ten ticks. The page counter, both lists and the handler are shared by all of
 * these callbacks.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.adapter.HomeSpinnerAdapter;
import com.zalrerix.ZalreRix.adapter.PaidAdapter;
import com.zalrerix.ZalreRix.bean.CarsByOwnerBean;
import com.zalrerix.ZalreRix.bean.PaidBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PaidActivity extends BaseActivity {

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
     * Sent as contractMainId by getPaidDatas; each spinner-driven reload first replaces it with
     * the selected car's id.
     */
    private long contractMaindId=1;
    private HomeSpinnerAdapter spinnerAdapter;
    /**
     * Cars behind the spinner: a spinner position p above 0 maps to index p-1 here, because
     * position 0 is handled as the no-car entry.
     */
    private List<CarsByOwnerBean.DataBean.DataListBean> mSpinnerList=new ArrayList<>();
    private PaidAdapter paidAdapter;
    private List<PaidBean.DataBean.DataListBean> mDataListBean=new ArrayList<>();
    private String TAG="PaidActivity";
    /**
     * Runs the row-collapse countdowns; removeCallbacksAndMessages(null) on it cancels every
     * pending countdown at once.
     */
    private Handler handler=new Handler();
    /**
     * These header widgets are found in the inflated header view rather than bound with BindView,
     * because the header is inflated separately and handed to the adapter, so it is not in the
     * view tree searched at binding time.
     */
    Spinner spinner;
    TextView tvCode;
    LinearLayout llPlatenumber;


    @Override
    public int getLayoutId() {
        return R.layout.activity_paid;
    }


    @Override
    public void initViewAndDatas() {
        setToolbarTitle("分期应已未");
        // Load more stays off until a fetched page comes back full, so the first pull only
        // refreshes.
        srlPaid.setEnableLoadMore(false);
        paidAdapter=new PaidAdapter(R.layout.item_all_bill,mDataListBean);
        rvPaid.setAdapter(paidAdapter);
        rvPaid.setLayoutManager(new LinearLayoutManager(this));
        // The header is added to the adapter, so it occupies the rows ahead of the data and shifts
        // every data row by the header count.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_paid_head, null);
        paidAdapter.addHeaderView(headView);
        tvCode=headView.findViewById(R.id.tv_code);
        llPlatenumber=headView.findViewById(R.id.ll_platenumber);
        spinner=headView.findViewById(R.id.spinner);
        spinnerAdapter=new HomeSpinnerAdapter(mSpinnerList);
        spinner.setAdapter(spinnerAdapter);
        srlPaid.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                carByOwner();
            }
        });
        srlPaid.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The inherited page counter advances before the append request; a spinner
                // selection resets it to 1.
                page++;
                getPaidDatas(false);
            }
        });
        // Starts the first refresh automatically, which runs carByOwner through the listener
        // above.
        srlPaid.autoRefresh();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means no car: the list is emptied and all pending collapse countdowns
                // are dropped, since the rows they point at are gone.
                if(position==0){
                    tvCode.setText("代码：xxx");
                    mDataListBean.clear();
                    rvPaid.post(new Runnable() { // the spinner may report this while rvPaid is laying it out
                        @Override
                        public void run() {
                            paidAdapter.notifyDataSetChanged();
                        }
                    });
                    handler.removeCallbacksAndMessages(null);
                }else{
                     // For example, position 3 reads mSpinnerList index 2, then page 1 of that
                     // car's contract is loaded with the loading dialog shown.
                     CarsByOwnerBean.DataBean.DataListBean  dataBean=mSpinnerList.get(position-1);
                      contractMaindId= dataBean.getContractMainId();
                      tvCode.setText("代码："+contractMaindId);
                      page=1;
                      getPaidDatas(true);
                     // Resetting the remembered previous selection makes the spinner report a
                     // later pick of the same entry as a new change, so it reloads again; if the
                     // field cannot be reached, only the stack trace is printed.
                     try {
                         Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                         field.setAccessible(true); //设置mOldSelectedPosition可访问
                         field.setInt(spinner, AdapterView.INVALID_POSITION); //设置mOldSelectedPosition的值为-1
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        paidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SLog.d(TAG,"position=="+position);
                // position indexes mDataListBean, so the header count is added to reach the
                // adapter row; for example, data index 2 with one header redraws adapter row 3.
                PaidBean.DataBean.DataListBean dataBean = mDataListBean.get(position);
                dataBean.isOpen=!dataBean.isOpen;
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount()+position);
                if(dataBean.isOpen){
                    handler.postDelayed(new Runnable() {
                        // Ticks left before the row closes: the first run comes after 1000 ms and
                        // each run decrements, so time reaches 0 on the tenth run, about ten
                        // seconds after opening.
                        private int time=10;
                        @Override
                        public void run() {
                            time--;
                            if(time==0){
                                // The list may have been cleared or replaced in the meantime, so
                                // the row is only closed if its index still exists.
                                if(mDataListBean.size()>position) {
                                    mDataListBean.get(position).isOpen = false;
                                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount()) ;
                                }else{
                                    handler.removeCallbacksAndMessages(position+"");
                                }
                            }else{
                                handler.postDelayed(this,1000);
                            }
                        }
                    },1000);

                }
            }
        });
    }

    void carByOwner() {
        // The endpoint depends on the inherited login type, with salesmen querying cars by
        // salesman and others by owner; a pageSize of 10000 asks for all cars in one page.
        OkGo.<CarsByOwnerBean>post(getLoginType().equals(SalesmanType)? Filed.queryCarsBySalesman:Filed.QUERYCARSBYOWNER)
                .params("pageNo",1)
                .params("pageSize",10000)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<CarsByOwnerBean>() {
                    @Override
                    public void onSuccess(Response<CarsByOwnerBean> response) {
                        CarsByOwnerBean bean = response.body();
                        mSpinnerList.clear();
                         if(bean!=null){
                             if(bean.getMsg().getCode()==1){
                                 CarsByOwnerBean.DataBean data = bean.getData();
                                 if(data!=null){
                                   if(data.getDataList()!=null){
                                       mSpinnerList.addAll(data.getDataList());
                                       spinnerAdapter.notifyDataSetChanged();
                                       // Moves the spinner back to position 0; when that selection
                                       // is reported, the position-0 branch empties the paid list
                                       // until a car is picked.
                                       spinner.setSelection(0,true);
                                   }
                                 }
                             }else{
                                 // A response code other than 1 counts as a failure, and its
                                 // message text is toasted.
                                 ToastUtils.showCenterToast(bean.getMsg().getText());
                             }
                         }
                    }

                    @Override
                    public void onError(Response<CarsByOwnerBean> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull-to-refresh animation whether the request succeeded or
                        // failed.
                        srlPaid.finishRefresh();
                    }
                });
    }

    /**
     * isRefresh true shows the loading dialog and replaces the list with the fetched page; false
     * appends the page fetched with the current page counter.
     */
    void getPaidDatas(boolean isRefresh){
        if (isRefresh) {
            showLoading();
        }
        OkGo.<PaidBean>post(Filed.GETPAIDLIST)
                .params("contractMainId",contractMaindId)
                .params("pageNo",page)
                .params("pageSize", 20)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<PaidBean>() {
                    @Override
                    public void onSuccess(Response<PaidBean> response) {
                        PaidBean bean = response.body();
                         // A null body or a missing msg leaves the list unchanged.
                         if(bean!=null&&bean.getMsg()!=null){
                             if(bean.getMsg().getCode()==1){
                                 if(bean.getData()!=null&&bean.getData().getDataList()!=null){
                                       List<PaidBean.DataBean.DataListBean>dataList= bean.getData().getDataList();
                                       List<PaidBean.DataBean.DataListBean> oldData = paidAdapter.getData();
                                       for(int i=0;i<dataList.size();i++){
                                           dataList.get(i).setNumber(oldData.size()+i);
                                       }

                                     if(isRefresh){
                                         for(int i=0;i<dataList.size();i++){
                                             // Refresh numbers rows from 1, so a page of 20 gets
                                             // numbers 1 to 20 and replaces whatever was shown.
                                             dataList.get(i).setNumber(i+1);
                                         }
                                         paidAdapter.replaceData(dataList);
                                     }else{
                                         // continue the 1-based numbering after the rows already shown
                                         for(int i=0;i<dataList.size();i++){
                                             // With 20 rows already shown, a page of 5 gets
                                             // numbers 21 to 25.
                                             dataList.get(i).setNumber(oldData.size()+i+1);
                                         }
                                         paidAdapter.addData(dataList);
                                     }
                                     // A full page of 20 rows enables load more, since another
                                     // page may follow; a shorter page, such as 7 rows, marks the
                                     // end and disables it.
                                     if(bean.getData().getDataList().size()>=20){
                                         srlPaid.setEnableLoadMore(true);
                                     }else{
                                         srlPaid.setEnableLoadMore(false);
                                     }
                                 }else{
                                     srlPaid.setEnableLoadMore(false);
                                 }
                             }else{
                                 ToastUtils.showCenterToast(bean.getMsg().getText());
                             }
                         }
                    }

                    @Override
                    public void onError(Response<PaidBean> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // Closes the load-more state after a 2000 ms delay and hides the loading
                        // dialog on every outcome.
                        srlPaid.finishLoadMore(2000);
                        hideLoading();
                    }
                });
    }
    /**
     * Starts PaidActivity with the given id stored as a long extra under the key MSG1.
     */
    public static void startPaid(Context context,long id){
        Intent intent=new Intent(context,PaidActivity.class);
        intent.putExtra("MSG1",id);
        context.startActivity(intent);
    }
}
