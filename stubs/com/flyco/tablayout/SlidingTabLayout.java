// Stand-in for FlycoTabLayout: titled tabs that follow a ViewPager, over the design library's TabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        setupWithViewPager(vp);
        for (int i = 0; i < titles.length; i++) {
            getTabAt(i).setText(titles[i]);
        }
    }
}
