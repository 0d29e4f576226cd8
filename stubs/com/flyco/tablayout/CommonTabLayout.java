// Stand-in for FlycoTabLayout: tabs with a title and a selected/unselected icon, over the design library's TabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends TabLayout {

    private ArrayList<CustomTabEntity> entities;
    private OnTabSelectListener listener;

    private final OnTabSelectedListener watcher = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            showIcons();
            if (listener != null) {
                listener.onTabSelect(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
            if (listener != null) {
                listener.onTabReselect(tab.getPosition());
            }
        }
    };

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list just leaves no tabs here, while FlycoTabLayout's setTabData throws
     * IllegalStateException for an empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        entities = tabEntitys;
        removeOnTabSelectedListener(watcher);
        removeAllTabs();
        for (CustomTabEntity entity : tabEntitys) {
            addTab(newTab().setText(entity.getTabTitle()));
        }
        addOnTabSelectedListener(watcher);
        showIcons();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int index) {
        removeOnTabSelectedListener(watcher);
        getTabAt(index).select();
        addOnTabSelectedListener(watcher);
        showIcons();
    }

    public int getCurrentTab() {
        return getSelectedTabPosition();
    }

    private void showIcons() {
        for (int i = 0; i < getTabCount(); i++) {
            CustomTabEntity entity = entities.get(i);
            getTabAt(i).setIcon(i == getSelectedTabPosition() ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }
}
