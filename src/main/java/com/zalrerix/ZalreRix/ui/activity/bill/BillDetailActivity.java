/*
 * Shows a fixed bill-detail layout and sets the toolbar title to "账单明细"; it fetches and binds no
 * data.
 */
package com.zalrerix.ZalreRix.ui.activity.bill;

import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;

public class BillDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initViewAndDatas() {
        setToolbarTitle("账单明细");
    }
}
