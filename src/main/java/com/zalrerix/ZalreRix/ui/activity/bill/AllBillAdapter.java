/*
 * Renders each bill row: the period number, the amount and fee formatted as yuan with two
 * decimals, the end date, and a nested list of receivers with their amounts. Each bind builds a
 * fresh inner adapter over that item's receiver list. The item's isOpen flag decides whether the
 * detail block is shown and whether the arrow is turned 90 degrees.
 */
package com.zalrerix.ZalreRix.ui.activity.bill;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.AllBillBean;
import com.zalrerix.ZalreRix.util.SLog;

import java.text.DecimalFormat;
import java.util.List;

public class AllBillAdapter extends BaseQuickAdapter<AllBillBean.DataBean.DataListBean, BaseViewHolder> {
    public AllBillAdapter(int layoutResId, @Nullable List<AllBillBean.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllBillBean.DataBean.DataListBean item) {
        // Prints a yuan sign, at least one integer digit and exactly two decimals; e.g. 1234.5
        // becomes ￥1234.50 and 0.3 becomes ￥0.30.
        DecimalFormat df = new DecimalFormat("￥#0.00");
        helper.setText(R.id.tv_id, item.getPeriods()+"");
        helper.setText(R.id.tv_price, df.format((item.getPayMoney()) ));
        helper.setText(R.id.tv_date, item.getEndDate());
        helper.setText(R.id.tv_free, df.format(item.getFee()));
        helper.setText(R.id.tv_date,item.getEndDate());
        RecyclerView recyclerView = helper.getView(R.id.rv_info);
        // A new inner adapter is built on every bind, so a reused holder shows the receivers of
        // the item now bound rather than those of an earlier one.
        BaseQuickAdapter infoAdapter = new BaseQuickAdapter<AllBillBean.DataBean.DataListBean.ReceiverListBean, BaseViewHolder>(R.layout.item_rv_info, item.getReceiverList()) {
            @Override
            protected void convert(BaseViewHolder helper, AllBillBean.DataBean.DataListBean.ReceiverListBean item) {
                DecimalFormat df = new DecimalFormat("￥##0.00");
                helper.setText(R.id.tv_text1,item.getComm());
                helper.setText(R.id.tv_text2,df.format(item.getPayMoney()));
            }
        };
        final LinearLayout linearLayout =helper.getView(R.id.ll_info);
        recyclerView.setAdapter(infoAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // Both branches set visibility and rotation because holders are reused; without the else
        // branch, a recycled row could stay expanded.
        if (item.isOpen) {
            SLog.d(TAG,"viss");
            linearLayout.setVisibility(View.VISIBLE);
            ivArrow.setRotation(90);
        } else {
            linearLayout.setVisibility(View.GONE);
            ivArrow.setRotation(0);
        }
    }
}
