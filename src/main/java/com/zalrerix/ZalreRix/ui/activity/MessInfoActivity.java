/*
 * Shows one message's text, passed under the MSG1 extra by startMessageInfo, and posts a
 * MainEventBean on the default EventBus each time the screen is initialised. The toolbar message
 * icon is hidden, and isMessage is cleared for this screen.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.eventbus.MainEventBean;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class MessInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void startMessageInfo(Context context,String content){
        Intent starter = new Intent(context, MessInfoActivity.class);
        starter.putExtra("MSG1", content);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mess_info;
    }

    @Override
    public void initViewAndDatas() {
        ivMessage.setVisibility(View.INVISIBLE);
        isMessage = false;
        setToolbarTitle("消息详情");
        // A missing extra gives null, which leaves the text view empty.
        String content = getIntent().getStringExtra("MSG1");
        tvContent.setText(content);
        // Posted after the content is shown, so other screens hear about it even though no data is
        // attached to the event.
        EventBus.getDefault().post(new MainEventBean());
    }


}
