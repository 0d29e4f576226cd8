/*
 * Binds message rows to a list layout. Each row shows a title, content and formatted creation
 * time, and the read flag picks the icon and whether the unread dot shows.
 */
package com.zalrerix.ZalreRix.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.MessageBean;
import com.zalrerix.ZalreRix.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean.DataListBean, BaseViewHolder> {


    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean.DataListBean item) {
        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_message, item.getContent());
        helper.setText(R.id.tv_date, DateUtils.getTimestampString(item.getCreateTime()));

        ImageView iv_dot = helper.getView(R.id.iv_dot);
        CircleImageView civ_icon = helper.getView(R.id.civ_icon);
        // Only readFlag 0 counts as unread. Any other value, for example 1, shows the read icon
        // and hides the dot.
        if (item.getReadFlag() == 0) {
            iv_dot.setVisibility(View.VISIBLE);
            civ_icon.setImageResource(R.mipmap.ic_unmessage);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up
            // the same.
            iv_dot.setVisibility(View.INVISIBLE);
            civ_icon.setImageResource(R.mipmap.ic_read_message);
        }

    }
}
