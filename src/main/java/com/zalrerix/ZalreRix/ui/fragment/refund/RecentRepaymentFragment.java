/*
 * Page that shows a recycler view inside a refresh layout, with both pull-to-refresh and load-more
 * turned off, so it offers no refresh gesture. It serves as the first page of RefundFragment's
 * pager.
 */
package com.zalrerix.ZalreRix.ui.fragment.refund;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.ui.base.BaseFragment;

public class RecentRepaymentFragment extends BaseFragment {
    @BindView(R.id.rv_recent)
    RecyclerView rvRecent;
    @BindView(R.id.bill_smarefreshlayout)
    SmartRefreshLayout billSmarefreshlayout;
    private RecentRepayMentAdapter adapter;

    public RecentRepaymentFragment() {
    }

    @Override
    public void initViewAndDatas() {
        // Both gestures are disabled because nothing in this class loads data.
        billSmarefreshlayout.setEnableLoadMore(false);
        billSmarefreshlayout.setEnableRefresh(false);

    }

    public static RecentRepaymentFragment instance() {
        return new RecentRepaymentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repayment;
    }



}
