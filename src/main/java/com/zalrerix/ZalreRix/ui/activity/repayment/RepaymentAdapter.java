/*
 * Binds each repayment row in one of two layouts, chosen on every bind by the stored "type"
 * preference. The owner layout shows periods, pay time and a nested list of receivers that the
 * row's isOpen flag expands or collapses. The other layout shows end date, order id and pay date.
 * Both layouts share one check toggle: it flips the bean's isCheck, tells the listener registered
 * through setOnChanageListener, and then redraws that single row.
 */
package com.zalrerix.ZalreRix.ui.activity.repayment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.RepaymentBean;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RepaymentAdapter extends BaseQuickAdapter<RepaymentBean.DataBean.DataListBean, BaseViewHolder> {
    /**
     * Optional callback told after each check toggle; while it is null, a toggle only redraws the
     * row.
     */
    private OnChangeListener mChanageListener;

    public RepaymentAdapter(int layoutResId, @Nullable List<RepaymentBean.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RepaymentBean.DataBean.DataListBean item) {
        // A missing "type" value defaults to "1", so rows take the owner layout unless some other
        // value was saved.
        boolean isOwner = SpUtils.getString("type", "1").equals("1");
        if (isOwner) {
            ImageView iv_check = helper.getView(R.id.iv_check);
            // The check state is kept on the bean rather than on the view, so it survives view
            // recycling and redraws correctly on rebind.
            iv_check.setImageResource(item.isCheck ? R.mipmap.ic_check_p : R.mipmap.ic_check_n);
            helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is flipped before the listener runs, so the listener already sees
                    // the new selection; only this row is then redrawn.
                    item.isCheck = !item.isCheck;
                    if (mChanageListener != null) {
                        mChanageListener.selectDataChanage();
                    }
                    notifyItemChanged(helper.getPosition());
                }
            });

            // Appending "" turns the value into a String for setText.
            helper.setText(R.id.tv_date, item.getPeriods() + "");
            helper.setText(R.id.tv_money, "¥" + StringUtils.formatPrice(item.getPayMoney()));
            helper.setText(R.id.tv_type, item.getPayTime());

            RecyclerView rv_info = helper.getView(R.id.rv_info);

            // A new nested adapter is built over this item's receiver list on every bind; the
            // DecimalFormat pattern turns 12.5 into "￥12.50" and 0.5 into "￥0.50".
            BaseQuickAdapter adapter = new BaseQuickAdapter<RepaymentBean.DataBean.DataListBean.ReceiverListBean, BaseViewHolder>(R.layout.item_rv_info, item.getReceiverList()) {
                @Override
                protected void convert(BaseViewHolder helper, RepaymentBean.DataBean.DataListBean.ReceiverListBean item) {
                    DecimalFormat df = new DecimalFormat("￥#0.00");
                    helper.setText(R.id.tv_text1, item.getComm());
                    helper.setText(R.id.tv_text2, df.format(item.getPayMoney()));
                }
            };
            rv_info.setAdapter(adapter);

            final LinearLayout ll_info = helper.getView(R.id.ll_info);

            rv_info.setLayoutManager(new LinearLayoutManager(mContext));
            final ImageView iv_arrow = helper.getView(R.id.iv_arrow);

            // isOpen alone sets the expanded look: open rows show the receiver panel with the
            // arrow turned 90 degrees, closed rows hide it with the arrow at 0. OpenAnimater is
            // left as the inverse of isOpen.
            if (item.isOpen) {
                item.OpenAnimater = false;
                SLog.d(TAG, "viss");
                iv_arrow.setRotation(90);
                ll_info.setVisibility(View.VISIBLE);
            } else {
                item.OpenAnimater = true;
                ll_info.setVisibility(View.GONE);
                iv_arrow.setRotation(0);
            }

        } else {
            // Non-owner rows get the same toggle but no receiver list or expand panel.
            ImageView iv_check = helper.getView(R.id.iv_check);
            iv_check.setImageResource(item.isCheck ? R.mipmap.ic_check_p : R.mipmap.ic_check_n);
            helper.getView(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.isCheck = !item.isCheck;
                    if (mChanageListener != null) {
                        mChanageListener.selectDataChanage();
                    }
                    notifyItemChanged(helper.getPosition());
                }
            });

            helper.setText(R.id.tv_date, item.getEndDate() + "");
            helper.setText(R.id.tv_money, "¥" +StringUtils.formatPrice(item.getPayMoney()));
            helper.setText(R.id.tv_type, item.getOrderId());
            helper.setText(R.id.tv_zfrq, item.getPayDate());
        }

    }

    private void isOpen(boolean isOpen, ImageView iv_arrow) {
        if (isOpen) {
            iv_arrow.setRotation(90);
        }
    }

    /**
     * 修改选中的数据
     */
    public interface OnChangeListener {
        /**
         * Called after each check toggle and before the row redraws, so the host can react to the
         * changed selection.
         */
        void selectDataChanage();
    }

    /**
     * Replaces any earlier listener; passing null turns the notifications off.
     */
    public void setOnChanageListener(OnChangeListener changeListener) {
        mChanageListener = changeListener;
    }
}
