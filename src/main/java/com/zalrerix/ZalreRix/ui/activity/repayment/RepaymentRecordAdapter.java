/*
 * Binds one repayment record row, showing its pay time, its price-formatted amount and a status
 * label mapped from the pay status code.
 */
package com.zalrerix.ZalreRix.ui.activity.repayment;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.util.StringUtils;

import java.util.List;

public class RepaymentRecordAdapter extends BaseQuickAdapter<RepaymentBean.DataBean.DataListBean, BaseViewHolder> {
    public RepaymentRecordAdapter(int layoutResId, @Nullable List<RepaymentBean.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaymentBean.DataBean.DataListBean item) {
        helper.setText(R.id.tv_date, item.getPayTime());
        helper.setText(R.id.tv_payment_money, "¥" + StringUtils.formatPrice(item.getPayMoney()));
        // Codes "1", "2" and "0" map to the success, failure and pending labels, and any other
        // code is shown as it is; the status must not be null, because equals is called on it.
        String status = item.getPayStatus();
        if (item.getPayStatus().equals("1")) {
            status = "支付成功";
        } else if (item.getPayStatus().equals("2")) {
            status = "支付失败";
        }else if (item.getPayStatus().equals("0")) {
            status = "待支付";
        }
        helper.setText(R.id.tv_status, status);
    }
}
