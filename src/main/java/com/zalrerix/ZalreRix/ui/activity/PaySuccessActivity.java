/*
 * Shows the payment success screen, from which the user either opens the repayment records or
 * returns to the main screen. The back and message icons are hidden, leaving the confirm button
 * and the system back key as the ways out, and both lead to MainActivity.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.ui.activity.main.MainActivity;
import com.zalrerix.ZalreRix.ui.activity.repayment.RepaymentRecordActivity;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.fl_messsage)
    FrameLayout flMesssage;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.bt_confirm)
    Button btConfirm;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }


    @Override
    public void initViewAndDatas() {
        ivMessage.setVisibility(View.INVISIBLE);
        isMessage = false;
        ivBack.setVisibility(View.INVISIBLE);
        setToolbarTitle("支付成功");

    }

    @OnClick({R.id.tv_detail, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail://查看详情  回款记录
                 // Opens the records screen without finishing this one, unlike the two exits to
                 // MainActivity.
                 RepaymentRecordActivity.startAct(this);
                 break;
            case R.id.bt_confirm:
                   MainActivity.startMain(this);
                   finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the confirm button, instead of only finishing this screen.
        MainActivity.startMain(this);
        finish();
    }
}
