/*
 * Shows a list of installment bills for one car picked in a header spinner, with pull-to-refresh,
 * paged loading, per-row check boxes, a running total and a pay button. initViewAndDatas chooses
 * the endpoint and row layout by login type, wires the header and listeners, then starts a
 * refresh. The refresh calls carByOwner to fill the spinner and getAllPrice for the header amount.
 * Picking a car sets contractMainId and calls refreshDatas, whose rows feed setTotalMoney. The
 * handler and sparseArray run a ten-second auto-collapse for each expanded row.
 */
package com.zalrerix.ZalreRix.ui.fragment;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrerix.ZalreRix.MyApplication;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.WrapContentLinearLayoutManager;
import com.zalrerix.ZalreRix.adapter.HomeSpinnerAdapter;
import com.zalrerix.ZalreRix.bean.CarsByOwnerBean;
import com.zalrerix.ZalreRix.bean.RefundBean;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.activity.FuYouActivity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentAdapter;
import com.zalrerix.ZalreRix.ui.base.BaseFragment;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.StringUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment
{

    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_all_check)
    ImageView ivAllCheck;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.id_container)
    LinearLayout idContainer;

    @BindView(R.id.ll_all_check)
    LinearLayout llAllCheck;
    private RepaymentAdapter repaymentAdapter;
    /**
     * Backing list handed to the adapter, so clearing it empties the adapter; replaceData and
     * addData change the rows it shows.
     */
    private ArrayList<RepaymentBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();
    private View headView;
    private Spinner spinner;
    private HomeSpinnerAdapter spinnerAdapter;

    /**
     * Cars for the spinner; spinner position p above 0 maps to index p - 1 here.
     */
    private List<CarsByOwnerBean.DataBean.DataListBean> mSpinnerList = new ArrayList<>();
    private TextView tvMoney;
    /**
     * One-based page number sent by refreshDatas; reset to 1 on refresh and incremented by
     * load-more.
     */
    protected int page = 1;
    private TextView tvCode;
    /**
     * Id of the selected car, sent with every bill request and passed on to the payment screen.
     */
    protected long contractMainId;
    /**
     * Mirrors the all-check icon; setTotalMoney recomputes it from the rows.
     */
    private boolean isAllCheck = true;
    private LinearLayout llbeifu;
    private LinearLayout lldaifu;
    private TextView tvsp;
    private LinearLayout llje;
    /**
     * Bill endpoint picked in initViewAndDatas from the login type.
     */
    String url = "";
    private LinearLayout ll_platenumber;
    private int currentPosition = -1;
    protected Handler handler = new Handler();
    /**
     * Maps a row's data position to its pending collapse countdown, so clicking the row again can
     * cancel it.
     */
    private SparseArray<Runnable> sparseArray = new SparseArray();

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_home;
    }

    @Override
    public void initViewAndDatas()
    {
        ivBack.setVisibility(View.INVISIBLE);
        // Salesmen get the GETTOPAYLIST endpoint with provision rows; everyone else gets
        // RECENTBILLDETAIL_URL with repayment rows. Load-more stays off until refreshDatas
        // receives a full page.
        if (getLoginType().equals(SalesmanType))
        {
            setToolbarTitle("分期备付");
            url = Filed.GETTOPAYLIST;
            srlHome.setEnableLoadMore(false);
            repaymentAdapter = new RepaymentAdapter(R.layout.item_provision_info, mItemDatas);
        } else
        {
            setToolbarTitle("分期待付");
            url = Filed.RECENTBILLDETAIL_URL;
            srlHome.setEnableLoadMore(false);
            repaymentAdapter = new RepaymentAdapter(R.layout.item_repayment_info, mItemDatas);
        }

        // The header is the adapter's first item, so data positions must be shifted by
        // getHeaderLayoutCount when notifying the adapter.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_head, null);

        spinner = headView.findViewById(R.id.spinner);
        tvMoney = headView.findViewById(R.id.tv_money);
        tvCode = headView.findViewById(R.id.tv_code);
        llbeifu = headView.findViewById(R.id.ll_beifu);
        lldaifu = headView.findViewById(R.id.ll_daifu);
        llje = headView.findViewById(R.id.ll_je);
        tvsp = headView.findViewById(R.id.tv_sp);
        ll_platenumber = headView.findViewById(R.id.ll_platenumber);
        repaymentAdapter.addHeaderView(headView);
        rvHome.setAdapter(repaymentAdapter);
        rvHome.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Shows the header section that matches the login type and sets the spinner label to fit.
        if (getLoginType().equals(SalesmanType))
        {
            setToolbarTitle("分期备付");
            llbeifu.setVisibility(View.VISIBLE);
            lldaifu.setVisibility(View.GONE);
            llje.setVisibility(View.GONE);
            tvsp.setText("买车人：");
        } else
        {
            setToolbarTitle("分期待付");
            llbeifu.setVisibility(View.GONE);
            lldaifu.setVisibility(View.VISIBLE);
            llje.setVisibility(View.VISIBLE);
            tvsp.setText("车号：");
        }
        // onItemSelected treats position 0 as "no car" and reads mSpinnerList at position - 1, so
        // the spinner is expected to show one extra leading row.
        spinnerAdapter = new HomeSpinnerAdapter(mSpinnerList);
        spinner.setAdapter(spinnerAdapter);
        //下拉刷新
        srlHome.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Reloads the car list, which clears the bills, and the header amount;
                // carByOwner's onFinish ends the refresh animation.
                carByOwner();
                getAllPrice();
            }
        });
        srlHome.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // Advances the page, then asks refreshDatas to append rather than replace.
                page++;
                refreshDatas(false);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                SLog.d(TAG, "position" + position);
                // The leading row clears the bills and hides the payment bar.
                if (position == 0)
                {
                    llBottom.setVisibility(View.GONE);
                    tvCode.setText("代码：xxx");
                    mItemDatas.clear();
                    rvHome.post(new Runnable() // the spinner may report this while rvHome is laying it out
                    {
                        @Override
                        public void run()
                        {
                            repaymentAdapter.notifyDataSetChanged();
                        }
                    });
                } else
                {
                    // For example, position 3 selects mSpinnerList.get(2).
                    CarsByOwnerBean.DataBean.DataListBean itemBean = mSpinnerList.get(position - 1);
                    contractMainId = itemBean.getContractMainId();
                    tvCode.setText("代码：" + contractMainId);
                    refreshDatas(true);
                    try
                    {
                        // A Spinner only reports a selection that differs from
                        // mOldSelectedPosition. Resetting that private field lets the user pick
                        // the same car again and still trigger a reload. If the field is absent,
                        // the exception is printed and selection works as usual.
                        Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                        field.setAccessible(true); //设置mOldSelectedPosition可访问
                        field.setInt(spinner, AdapterView.INVALID_POSITION); //设置mOldSelectedPosition的值
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        // Fires the OnRefreshListener registered above, so that listener must be set before this
        // call.
        srlHome.autoRefresh();
        repaymentAdapter.setOnChanageListener(new RepaymentAdapter.OnChangeListener()
        {
            @Override
            public void selectDataChanage()
            {
                // Any check change inside a row recomputes the totals and the all-check state.
                setTotalMoney();
            }
        });

        repaymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position)
            {
                SLog.d(TAG, "position==" + position);
                // The click position excludes the header, so it indexes mItemDatas directly; the
                // header count is added back for notifyItemChanged.
                RepaymentBean.DataBean.DataListBean itemBean = mItemDatas.get(position);
                itemBean.isOpen = !itemBean.isOpen;
                repaymentAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                if (itemBean.isOpen)
                {
                    // Countdown: the first run comes after 1 s and each run decrements time and
                    // reposts itself until time reaches 0. For example, starting at 10, the tenth
                    // run sees 0 and collapses the row about ten seconds after it was opened.
                    handler.postDelayed(new Runnable()
                    {
                        private int time = 10;

                        {
                            // Registers the countdown as soon as it is built, so a second click
                            // can cancel it before its first run.
                            sparseArray.put(position, this);
                        }

                        @Override
                        public void run()
                        {
                            sparseArray.put(position, this);
                            time--;
                            if (time == 0)
                            {
                                // The list may have been refreshed and become shorter meanwhile,
                                // so the row is collapsed only if its position still exists.
                                if (mItemDatas.size() > position)
                                {
                                    mItemDatas.get(position).isOpen = false;
                                    repaymentAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                                } else
                                {
                                    handler.removeCallbacks(this);
                                }
                                // Countdown over: drop the mapping so a later collapse click finds
                                // nothing to cancel.
                                sparseArray.remove(position);
                            } else
                            {
                                handler.postDelayed(this, 1000L);
                            }
                        }
                    }, 1000);
                } else
                {
                    // Collapsing by hand cancels the countdown for this position, if one is
                    // pending.
                    Runnable runnable = sparseArray.get(position);
                    if (runnable != null)
                    {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's cars for the spinner. The endpoint name is chosen by login type. pageNo 1
     * with pageSize 10000 requests the whole list at once. Before the request, the current bills,
     * bottom bar and code text are reset.
     */
    void carByOwner()
    {
        String method = "";
        if (getLoginType().equals(SalesmanType))
        {
            method = "queryCarsBySalesman";
        } else
        {
            method = "queryCarsByOwner";
        }
        llBottom.setVisibility(View.GONE);
        tvCode.setText("代码：xxx");
        mItemDatas.clear();
        repaymentAdapter.notifyDataSetChanged();
        OkGo.<CarsByOwnerBean>post(Filed.IP + "r/client/" + method)
                .params("pageNo", 1)
                .params("pageSize", 10000)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<CarsByOwnerBean>()
                {
                    @Override
                    public void onSuccess(Response<CarsByOwnerBean> response)
                    {
                        // The old cars are dropped even when the response carries no usable data,
                        // leaving only the leading row.
                        mSpinnerList.clear();
                        spinnerAdapter.notifyDataSetChanged();
                        CarsByOwnerBean body = response.body();
                        if (body != null)
                        {
                            // A message code of 1 means success; any other code shows the server's
                            // message text as a toast.
                            if (body.getMsg().getCode() == 1)
                            {
                                CarsByOwnerBean.DataBean data = body.getData();
                                if (data != null)
                                {
                                    if (data.getDataList() != null)
                                    {
                                        mSpinnerList.addAll(data.getDataList());
                                        spinnerAdapter.notifyDataSetChanged();
                                        // Puts the spinner back on the leading row after the list
                                        // changes.
                                        spinner.setSelection(0, true);
                                    }
                                }
                            } else
                            {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CarsByOwnerBean> response)
                    {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish()
                    {
                        // Runs after both success and error, so the pull-to-refresh animation
                        // always stops.
                        srlHome.finishRefresh();
                    }

                });
    }

    /**
     * Requests the summed amount for MyApplication.TYPE and shows it in the header. setTotalMoney
     * also writes tvMoney, so whichever of the two finishes last decides the text.
     */
    public void getAllPrice()
    {
        SLog.i(MyApplication.TYPE);
        OkGo.<RefundBean>post(Filed.SELECTSUMMONEY_URL)
                .params("type", MyApplication.TYPE)
                .params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RefundBean>(RefundBean.class)
                {
                    @Override
                    public void onSuccess(Response<RefundBean> response)
                    {
                        RefundBean body = response.body();
                        if (body != null)
                        {
                            if (body.getMsg().getCode() == 1)
                            {
                                double data = body.getData();
                                tvMoney.setText(StringUtils.formatPrice(data));

                            } else
                            {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RefundBean> response)
                    {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish()
                    {

                    }

                });
    }

    /**
     * Loads one page of bills for contractMainId. When isRefresh is true, page resets to 1, a
     * loading indicator appears and the list is cleared first. Otherwise the current page is
     * appended. For example, a first page of 20 rows turns load-more on; a second page of 7 rows
     * is appended and turns it off.
     */
    void refreshDatas(boolean isRefresh)
    {
        if (isRefresh)
        {
            page = 1;
            showLoading();
            mItemDatas.clear();
        }
        OkGo.<RepaymentBean>post(url)
                .params("type", MyApplication.TYPE)
                .params("contractMainId", contractMainId)
                .params("pageNo", page)
                .params("pageSize", 20)
                .params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RepaymentBean>(RepaymentBean.class)
                {
                    @Override
                    public void onSuccess(Response<RepaymentBean> response)
                    {
                        RepaymentBean body = response.body();
                        if (body != null)
                        {
                            if (body.getMsg().getCode() == 1)
                            {
                                List<RepaymentBean.DataBean.DataListBean> listbeans = body.getData().getDataList();

                                if (listbeans != null && listbeans.size() == 0)
                                {
                                    llBottom.setVisibility(View.GONE);
                                }
                                // Fewer than 20 rows means the server has nothing more, so
                                // load-more is switched off.
                                if (listbeans != null && listbeans.size() >= 20)
                                {
                                    srlHome.setEnableLoadMore(true);
                                } else
                                {
                                    srlHome.setEnableLoadMore(false);
                                }
                                if (listbeans != null)
                                {
                                    if (isRefresh)
                                    {
                                        repaymentAdapter.replaceData(listbeans);
                                    } else
                                    {
                                        repaymentAdapter.addData(listbeans);
                                    }
                                }
                                // Recomputes totals and the bottom bar from the new rows, even
                                // when the list came back null.
                                setTotalMoney();
                            } else
                            {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RepaymentBean> response)
                    {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish()
                    {
                        // Stops the load-more animation and hides the loading indicator whether
                        // the request succeeded or failed.
                        srlHome.finishLoadMore();
                        hideLoading();
                    }

                });
    }

    /**
     * Walks the adapter rows to fix up their check flags and compute the totals. For a salesman,
     * rows with status "3" are unchecked and every other checked row counts. For anyone else, a
     * checked row counts only if it is first or the row before it is checked; otherwise it is
     * unchecked. With nothing to show, the method returns without touching the views.
     */
    private void setTotalMoney()
    {
        BigDecimal bd = new BigDecimal(0);

        List<RepaymentBean.DataBean.DataListBean> data = repaymentAdapter.getData();
        if (data != null && data.size() > 0)
        {
            llBottom.setVisibility(View.VISIBLE);

            // Starts true and drops to false at the first countable row that is unchecked; status
            // "3" rows do not lower it.
            boolean isAllChanage = true;
            double total = 0;
            for (int i = 0; i < data.size(); i++)
            {
                if (getLoginType().equals(SalesmanType))
                {
                    if (data.get(i).getStatus().equals("3"))
                    {
                        data.get(i).isCheck = false;
                    } else
                    {
                        //已选择的
                        if (data.get(i).isCheck)
                        {
                            if (i == 0)
                            {
                                bd = bd.add(new BigDecimal(data.get(i).getPayMoney()));
                            } else if (data.get(i - 1).isCheck)
                            {
                                bd = bd.add(new BigDecimal(data.get(i).getPayMoney()));
                            } else
                            {
                                if (getLoginType().equals(SalesmanType))
                                {
                                    bd = bd.add(new BigDecimal(data.get(i).getPayMoney()));
                                } else
                                {
                                    data.get(i).isCheck = false;
                                }
                            }
                        } else
                        {
                            isAllChanage = false;
                        }
                    }
                } else
                {
                    //已选择的
                    if (data.get(i).isCheck)
                    {
                        if (i == 0)
                        {
                            bd = bd.add(new BigDecimal(data.get(i).getPayMoney()));
                        } else if (data.get(i - 1).isCheck)
                        {
                            bd = bd.add(new BigDecimal(data.get(i).getPayMoney()));
                        } else
                        {
                            if (getLoginType().equals(SalesmanType))
                            {
                                bd = bd.add(new BigDecimal(data.get(i).getPayMoney()));
                            } else
                            {
                                data.get(i).isCheck = false;
                            }
                        }
                    } else
                    {
                        isAllChanage = false;
                    }
                }

                // Sums the flags after any clearing above, so it covers the same rows as bd.
                if (data.get(i).isCheck)
                {
                    total += data.get(i).getPayMoney();
                }

            }
            DecimalFormat df = new DecimalFormat("#0.00");
            // The "#0.00" pattern shows two decimals, for example 12.5 as "12.50".
            tvMoney.setText(df.format(total));
            repaymentAdapter.notifyDataSetChanged();

            // payPrice gates the next-step button in onViewClicked.
            payPrice = bd.doubleValue();
            isAllCheck = isAllChanage;
            ivAllCheck.setImageResource(isAllCheck ? R.mipmap.ic_check_p : R.mipmap.ic_check_n);
            tvAllPrice.setText(StringUtils.formatPrice(bd.doubleValue()));
        }
    }

    @OnClick({R.id.iv_all_check, R.id.tv_next, R.id.ll_all_check})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // Applies the toggled state to every row. setTotalMoney then clears status "3" rows
            // for a salesman and recomputes the icon from the actual flags.
            case R.id.iv_all_check:
            case R.id.ll_all_check:
                isAllCheck = !isAllCheck;
                ivAllCheck.setImageResource(isAllCheck ? R.mipmap.ic_check_p : R.mipmap.ic_check_n);
                List<RepaymentBean.DataBean.DataListBean> data = this.repaymentAdapter.getData();
                for (int i = 0; i < data.size(); i++)
                {
                    data.get(i).isCheck = isAllCheck;
                }
                repaymentAdapter.notifyDataSetChanged();

                setTotalMoney();
                break;
            case R.id.tv_next:
                // Totals below 0.1 are refused with a toast before the payment screen opens.
                if (payPrice < 0.1)
                {
                    ToastUtils.showCenterToast("金额小于0.1元无法支付");
                    return;
                }
                // Passes the whole bill list; the rows' isCheck flags mark which ones were
                // selected.
                FuYouActivity.startFuYou(getContext(), mItemDatas, contractMainId);
                break;
        }
    }


    @Override
    public void onDestroy()
    {
        // A null token removes every pending countdown runnable, so none touches the adapter after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
