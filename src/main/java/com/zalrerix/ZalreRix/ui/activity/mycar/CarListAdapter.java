/*
 * Shows each car's plate number in a list row and reports taps on the row's delete icon through
 * OnStateListener, passing the holder's position and the car's id; with no listener set, the tap
 * does nothing.
 */
package com.zalrerix.ZalreRix.ui.activity.mycar;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrerix.ZalreRix.R;
import com.zalrerix.ZalreRix.bean.MyCarBean;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter<MyCarBean.DataBean.DataListBean, BaseViewHolder> {

    private OnStateListener listener;

    public CarListAdapter(int layoutResId, @Nullable List<MyCarBean.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCarBean.DataBean.DataListBean item) {
        helper.setText(R.id.tv_plate, item.getPlatenumber());
        // A new click listener is set each time a row is bound, so a recycled holder reports the
        // item it currently shows.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(helper.getPosition(), item.getId());
                }
            }
        });
    }

    public void setOnStateListener(OnStateListener listener) {
        this.listener = listener;
    }

    public interface OnStateListener {

        void onDelete(int position, int id);

    }

}
