/*
 * Screen for money owed and money repaid, with a tab strip over a two-page pager. Setup hides the
 * back and message icons, picks the title from the login type, attaches the pager and then fires
 * two independent requests. One request fills the large amount with the summed money owed; the
 * other fills the total-repaid line. The replies are handled in separate callbacks and may arrive
 * in either order, and each writes only its own text view.
 */
package com.zalrerix.ZalreRix.ui.fragment.refund;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zalrerix.ZalreRix.LoginFaildEx;
import com.zalrerix.ZalreRix.MyApplication;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.RefundBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseFragment;
import com.zalrerix.ZalreRix.util.SLog;
import com.zalrerix.ZalreRix.util.StringUtils;
import com.zalrerix.ZalreRix.util.ToastUtils;

public class RefundFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    /**
     * Titles and fragments are parallel arrays: title i labels page i, so both must keep the same
     * length and order.
     */
    String[] titles = new String[]{"近期还款","全部账单"};
    /**
     * Pages are built once, together with this fragment, and RefundAdapter returns these same
     * instances on every getItem call.
     */
    Fragment[] fragments = new Fragment[] {
            RecentRepaymentFragment.instance(),
            AllBillFragment.instance()
    };

    @Override
    public void initViewAndDatas() {
        ivBack.setVisibility(View.INVISIBLE);
        ivMessage.setVisibility(View.INVISIBLE);
        // isMessage is a field of the base class; it is set false along with hiding the message
        // icon.
        isMessage = false;

        // Salesmen see the "to pay" title; all other users see "to repay".
        if (getLoginType().equals(SalesmanType)) {
            setToolbarTitle("待付");
        } else {
            setToolbarTitle("待还");
        }
        initViewPager();
        getDatas();
    }

    String url = "";

    /**
     * Posts the login type and session id to two endpoints. A reply counts as good only when its
     * msg code is 1; a null body is ignored, and any other code shows the server's message text as
     * a toast.
     */
    public void getDatas() {
        SLog.i(MyApplication.TYPE);
        OkGo.<RefundBean>post(Filed.SELECTSUMMONEY_URL)
                .params("type", MyApplication.TYPE)
                .params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RefundBean>(RefundBean.class) {
                    @Override
                    public void onSuccess(Response<RefundBean> response) {
                        RefundBean body = response.body();
                        if (body != null) {

                            if (body.getMsg().getCode() == 1) {
                                double data = body.getData();
                                // The owed sum is shown as StringUtils.formatPrice output with no
                                // prefix.
                                tvMoney.setText(StringUtils.formatPrice(data));

                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RefundBean> response) {
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

        OkGo.<RefundBean>post(Filed.SELECTPAIDMONEY_URL)
                .params("type", MyApplication.TYPE)
                .params("sessionId", getApp().sessionId)
                .execute(new JsonCallback<RefundBean>(RefundBean.class) {
                    @Override
                    public void onSuccess(Response<RefundBean> response) {
                        RefundBean body = response.body();
                        if (body != null) {
                            if (body.getMsg().getCode() == 1) {
                                double data = body.getData();
                                // The repaid total gets a label and a ¥ sign in front of the
                                // formatted amount.
                                tvAllPrice.setText("总已还金额：¥" + StringUtils.formatPrice(data));
                            } else {
                                ToastUtils.showCenterToast(body.getMsg().getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RefundBean> response) {
                        // Failures of the repaid request are silent unless the exception is
                        // LoginFaildEx; that case calls the activity's LoginFaild handler and logs
                        // the message.
                        if (response.getException() != null) {
                            if (response.getException() instanceof LoginFaildEx) {
                                getAct().LoginFaild();
                                SLog.d(TAG, response.getException().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void recentRepaymentDatas() {
    }

    private void initViewPager() {
        viewpager.setAdapter(new RefundAdapter(getChildFragmentManager()));
        // The adapter is set on the pager first because the tab layout takes its pages from the
        // pager's adapter and labels them with titles.
        slidingtablayout.setViewPager(viewpager, titles);
    }

    public static RefundFragment instance() {
        return new RefundFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_refund;
    }



    /**
     * State pager over the fixed fragments array; its count is the array length, 2.
     */
    class RefundAdapter extends FragmentStatePagerAdapter {
        public RefundAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
