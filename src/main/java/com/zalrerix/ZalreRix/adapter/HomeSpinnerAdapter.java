/*
 * Spinner adapter over a car list that puts a fixed prompt row at position 0, ahead of the cars,
 * so every car's row index is its list index plus one. getView and getDropDownView share one row
 * builder that differs only in the platform layout it inflates. The text of each car row depends
 * on the saved user type. The list must not be null.
 */
package com.zalrerix.ZalreRix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrerix.ZalreRix.bean.CarsByOwnerBean;
import com.zalrerix.ZalreRix.util.SpUtils;
import com.zalrerix.ZalreRix.util.UserConfig;

import java.util.List;

public class HomeSpinnerAdapter extends BaseAdapter {

    private List<CarsByOwnerBean.DataBean.DataListBean> mList;

    public HomeSpinnerAdapter(List<CarsByOwnerBean.DataBean.DataListBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // The extra one is the prompt row, so an empty list still yields a count of 1.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Null for the prompt; otherwise, for example, position 2 maps to mList.get(1).
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRow(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View getRow(int position, View convertView, ViewGroup parent, int layoutId) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        if (position == 0) {
            textView.setText("请选择");
        } else {
            CarsByOwnerBean.DataBean.DataListBean item = mList.get(position - 1);
            // When the saved TYPE equals SALESMANTYPE the row shows the car's name, otherwise its
            // plate number.
            textView.setText(SpUtils.getString(UserConfig.TYPE, "1").equals(UserConfig.SALESMANTYPE) ? item.getName() : item.getPlateNumber());
        }
        return textView;
    }
}
