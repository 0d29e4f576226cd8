/*
 * Fragment for the all-bills page. It supplies its layout and does no setup. Its helper posts a
 * first-page request for up to 20 bills with the session id, and the success callback does not
 * read the reply.
 */
package com.zalrerix.ZalreRix.ui.fragment.refund;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.ui.base.BaseFragment;
import com.zalrerix.ZalreRix.net.Filed;

public class AllBillFragment extends BaseFragment {
    /**
     * Used by RefundFragment to build the second pager page; each call returns a new instance.
     */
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
        OkGo.<String>post(Filed.CARBILLS_URL)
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
