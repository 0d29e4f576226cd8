/*
 * Shows a paged list of messages, 20 per page, in a refresh layout. Refresh resets the inherited
 * page counter to 1 and replaces the list, and load-more increments it and appends. A failed
 * load-more rolls the counter back so the same page can be requested again. Tapping a row marks it
 * read on the server if it is unread, marks it read locally and opens MessInfoActivity with its
 * content.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.adapter.MessageAdapter;
import com.zalrerix.ZalreRix.bean.MessageBean;
import com.zalrerix.ZalreRix.net.Filed;
import com.zalrerix.ZalreRix.net.JsonCallback;
import com.zalrerix.ZalreRix.ui.base.BaseActivity;
import com.zalrerix.ZalreRix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.srl_message)
    SmartRefreshLayout srlMessage;
    private MessageAdapter adapter;
    /**
     * The adapter is built on this list, and the click handler indexes it by adapter position, so
     * it must stay the same list the adapter holds.
     */
    private List<MessageBean.DataBean.DataListBean> mItemDatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViewAndDatas() {

        ivMessage.setVisibility(View.INVISIBLE);
        isMessage = false;
        setToolbarTitle("消息");

        adapter = new MessageAdapter(R.layout.item_message_list, mItemDatas);

        rvMessage.setAdapter(adapter);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Load-more stays off until a page returns at least 20 items.
        srlMessage.setEnableLoadMore(false);
        srlMessage.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMessageList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getMessageList(false);
            }


        });

        // Starts the first load through onRefresh, with page set to 1.
        srlMessage.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean.DataBean.DataListBean item = mItemDatas.get(position);
                // Only an unread row (flag 0) triggers the server call. The local flag is set to 1
                // either way, and the row is redrawn before the details open.
                if (item.getReadFlag() == 0)
                    settingRead(item.getId());
                item.setReadFlag(1);
                adapter.notifyItemChanged(position);
                MessInfoActivity.startMessageInfo(MessageActivity.this, item.getContent());


            }
        });
    }


    /**
     * isRefresh chooses between replacing and appending the list. For example, a refresh that
     * returns 20 items turns load-more on, and a next page of 7 items is appended and turns it off
     * again.
     */
    void getMessageList(boolean isRefresh) {
        OkGo.<MessageBean>post(Filed.GETMESSAGELIST)
                .params("pageNo", page)
                .params("pageSize", 20)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(Response<MessageBean> response) {
                        MessageBean messageBean = response.body();
                        if (messageBean != null) {
                            if (messageBean.getMsg().getCode() == 1) {
                                MessageBean.DataBean data = messageBean.getData();
                                if (data != null && data.getDataList() != null) {
                                    if (isRefresh) {
                                        adapter.replaceData(data.getDataList());
                                    } else {
                                        adapter.addData(data.getDataList());
                                    }
                                    if (data.getDataList().size() >= 20) {
                                        srlMessage.setEnableLoadMore(true);
                                    } else {
                                        srlMessage.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                // Undoing the increment means that after a failed page 2 the
                                // counter is back at 1, and the next load-more asks for page 2
                                // again. A refresh needs no rollback because page is already 1.
                                if (!isRefresh) {
                                    page--;
                                }
                                ToastUtils.showCenterToast(messageBean.getMsg().getText());
                            }
                        }

                    }

                    @Override
                    public void onError(Response<MessageBean> response) {
                        if (!isRefresh) {
                            page--;
                        }
                        ToastUtils.showNetErrorToast();
                    }

                    @Override
                    public void onFinish() {
                        // Both indicators are stopped because the same request serves refresh and
                        // load-more.
                        srlMessage.finishRefresh();
                        srlMessage.finishLoadMore();
                    }
                });
    }


    public static void startMessage(Context context) {
        Intent starter = new Intent(context, MessageActivity.class);
        context.startActivity(starter);
    }

    /**
     * Fire-and-forget: the response body is ignored, and failures go to JsonCallback's own
     * handling. The row is marked read locally whether or not this request succeeds.
     */
    public void settingRead(int id) {
        OkGo.<String>post(Filed.UPDATEREADFLAG)
                .params("id", id)
                .params("sessionId", getSessionId())
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }


                });
    }

}
