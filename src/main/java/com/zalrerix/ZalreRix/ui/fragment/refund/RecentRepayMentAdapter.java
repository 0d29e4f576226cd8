/*
 * Binds each recent-bill item to a row: a label and a due-date line that depend on the login type,
 * the total amount with a smaller currency sign, and a pay button. The button passes the bill's
 * contract id, name and truck numbers to a listener the host sets. The login type is fixed at
 * construction and compared with "1" on every bind. The listener is read only when the button is
 * clicked, so it can be set before or after rows are bound.
 */
package com.zalrerix.ZalreRix.ui.fragment.refund;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.RecenentBillBean;
import com.zalrerix.ZalreRix.util.SLog;

import java.util.List;

public class RecentRepayMentAdapter extends BaseQuickAdapter<RecenentBillBean.DataBean, BaseViewHolder> {
    private OnPayClickListener listener;
    /**
     * Login type compared with "1" in convert; it must be non-null, or binding throws.
     */
    private final String LoginType;


    public RecentRepayMentAdapter(int layoutResId, @Nullable List<RecenentBillBean.DataBean> data, String LoginType) {
        super(layoutResId, data);
        this.LoginType = LoginType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecenentBillBean.DataBean item) {
        String endDate = item.getEndDate();
        String plateNumber;
        // For login type "1" the label is the name, a slash and the last six characters of the
        // truck numbers, e.g. name "A" with "T12345678" gives "A/345678"; if either is empty the
        // label is blank.
        if (LoginType.equals("1")) {
            String name = item.getName();
            String truckNos = item.getTruckNos();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(truckNos)) {
                String carNumber = "";
                try {
                    // substring throws when the truck numbers have fewer than six characters; the
                    // catch then leaves carNumber empty, so "A" with "T12" gives "A/".
                    carNumber = truckNos.substring(truckNos.length() - 6);
                } catch (Exception ex) {

                }
                plateNumber = name + "/" + carNumber;
                SLog.d(TAG, "车拍==" + plateNumber);
            } else {
                plateNumber = "";
            }
            helper.setText(R.id.tv_plateNumber, plateNumber);
            // With an empty end date the due-date view keeps whatever text it already had.
            if (!TextUtils.isEmpty(endDate)) {
                helper.setText(R.id.tv_endtime, endDate + "前应还");
            }

        } else {
            helper.setText(R.id.tv_plateNumber, item.getPlateNumber());
            if (!TextUtils.isEmpty(endDate)) {
                helper.setText(R.id.tv_endtime, endDate + "前应付");
            }
        }
        // The last character, the yuan sign, is drawn at 80% size: a total of 120.5 gives "120.5元"
        // with the span over index 5 to 6.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        String totalPay = item.getTotalPay() + "元";
        SpannableStringBuilder ssb = new SpannableStringBuilder(totalPay);
        ssb.setSpan(sizeSpan, totalPay.length() - 1, totalPay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_totalPay, ssb);

        helper.getView(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Empty names or truck numbers are written back into the item as empty
                    // strings, so the listener never receives null for them.
                    if (TextUtils.isEmpty(item.getName())) {
                        item.setName("");
                    }
                    if (TextUtils.isEmpty(item.getTruckNos())) {
                        item.setTruckNos("");
                    }
                    listener.onPay(item.getContractMainId(), item.getName(), item.getTruckNos());
                }
            }
        });
    }

    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the pay button; the second argument receives the item's name.
     */
    public interface OnPayClickListener {
        void onPay(String ContractMainId, String plateNumber, String truckNos);
    }
}
