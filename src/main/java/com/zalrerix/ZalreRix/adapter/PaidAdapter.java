/*
 * Binds paid-bill rows. Each row shows its number, pay time, amount and end time, plus a nested
 * list of receivers with their own amounts. The nested list is rebuilt on every bind from the
 * item's receiver list. The item's isOpen flag decides whether that detail block is shown and how
 * the arrow is turned, so toggling isOpen and rebinding the row expands or collapses it.
 */
package com.zalrerix.ZalreRix.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.PaidBean;
import com.zalrerix.ZalreRix.util.SLog;

import java.text.DecimalFormat;
import java.util.List;

public class PaidAdapter extends BaseQuickAdapter<PaidBean.DataBean.DataListBean, BaseViewHolder> {


    public PaidAdapter(int layoutResId, @Nullable List<PaidBean.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaidBean.DataBean.DataListBean item) {
        // "￥#0.00" always prints two decimals and at least one integer digit, for example 5
        // becomes "￥5.00" and 0.5 becomes "￥0.50".
        DecimalFormat df = new DecimalFormat("￥#0.00");
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
        // The pay time goes into tv_id and the amount into tv_date, while tv_price is hidden.
        helper.setText(R.id.tv_id, item.getPayTime());
        helper.setText(R.id.tv_date, df.format(item.getPayMoney()));
        helper.getView(R.id.tv_price).setVisibility(View.GONE);
        helper.setText(R.id.tv_free, item.getTimeEnd());

        RecyclerView rv_info = helper.getView(R.id.rv_info);
        // A new inner adapter is made on each bind, so a recycled row never keeps the receivers of
        // the item it showed before.
        BaseQuickAdapter<PaidBean.DataBean.DataListBean.ReceiverListBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<PaidBean.DataBean.DataListBean.ReceiverListBean, BaseViewHolder>(R.layout.item_rv_info, item.getReceiverList()) {
            @Override
            protected void convert(BaseViewHolder helper, PaidBean.DataBean.DataListBean.ReceiverListBean item2) {
                // "##0.00" formats the same way as the outer pattern, for example 12.5 becomes
                // "￥12.50".
                DecimalFormat df = new DecimalFormat("￥##0.00");
                helper.setText(R.id.tv_text1, item2.getComm());
                helper.setText(R.id.tv_text2, df.format(item2.getPayMoney()));
            }
        };

        LinearLayout ll_info = helper.getView(R.id.ll_info);
        rv_info.setAdapter(baseQuickAdapter);
        rv_info.setLayoutManager(new LinearLayoutManager(mContext));

        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        // Open rows show the detail block and turn the arrow 90 degrees. Closed rows hide the
        // block with GONE, so it takes no space, and reset the arrow to 0 so a recycled view does
        // not keep the old angle.
        if (item.isOpen) {
            SLog.d(TAG, "viss");
            ll_info.setVisibility(View.VISIBLE);
            iv_arrow.setRotation(90);
        } else {
            ll_info.setVisibility(View.GONE);
            iv_arrow.setRotation(0);
        }


    }
}
