package com.zalrerix.ZalreRix.ui.fragment.refund;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.ui.base.BaseFragment;

public class AllBillFragment extends BaseFragment {
    public static AllBillFragment instance(){
        return new AllBillFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_bill;
    }

    @Override
    public void initViewAndDatas() {

    }

    void refreshDatas(){
        OkGo.<String>post("http://203.0.113.10:8081/sbsApp/r/client/carBills")
                .params("pageNo",1)
                .params("sessionId",getApp().sessionId)
                .params("pageSize",20)
                .execute(new StringCallback(){

                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }
}
