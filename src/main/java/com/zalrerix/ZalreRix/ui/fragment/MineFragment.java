/*
 * Profile tab that hides the back icon, sets its title and routes taps on eight menu rows to their
 * screens. One listener, the fragment itself, serves every row, and onClick picks the target by
 * view id.
 */
package com.zalrerix.ZalreRix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.ui.activity.AboutActivity;
import com.zalrerix.ZalreRix.ui.activity.DealActivity;
import com.zalrerix.ZalreRix.ui.activity.PaidActivity;
import com.zalrerix.ZalreRix.ui.activity.ProtocolActivity;
import com.zalrerix.ZalreRix.ui.activity.bill.BillDetailActivity;
import com.zalrerix.ZalreRix.ui.activity.mycar.CarListActivity;
import com.zalrerix.ZalreRix.ui.activity.mycar.MyCarActivity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentRecordActivity;
import com.zalrerix.ZalreRix.ui.base.BaseFragment;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViewAndDatas() {
        // This is non-null only once the fragment's view has been created.
        View view = getView();
        // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not shift.
        view.findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        setToolbarTitle("我的");
        // Every id listed here needs a matching case in onClick, or a tap on it does nothing.
        int[] ids = {R.id.tv_my_car, R.id.tv_car_list, R.id.tv_deal, R.id.tv_paid,
                R.id.tv_record, R.id.tv_bill_detail, R.id.tv_about, R.id.tv_protocol};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_car:
                MyCarActivity.startMyCar(getContext());
                break;
            case R.id.tv_car_list:
                CarListActivity.startCarList(getContext());
                break;
            case R.id.tv_deal:
                DealActivity.startDeal(getContext());
                break;
            case R.id.tv_paid:
                // The second argument, 0, is passed through to PaidActivity as it is.
                PaidActivity.startPaid(getContext(), 0);
                break;
            case R.id.tv_record:
                RepaymentRecordActivity.startAct(getContext());
                break;
            case R.id.tv_bill_detail:
                // The last three screens have no start helper, so plain explicit intents are used.
                startActivity(new Intent(getContext(), BillDetailActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(getContext(), ProtocolActivity.class));
                break;
        }
    }
}
