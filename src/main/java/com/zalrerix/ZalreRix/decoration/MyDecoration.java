/*
 * RecyclerView decoration that leaves a fixed gap below every item. It also loads the theme's list
 * divider drawable when it is created.
 */
package com.zalrerix.ZalreRix.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;
    private Rect mBounds = new Rect();
    private String TAG = "MyDecoration";

    public MyDecoration(Context context) {
        // Reads android:listDivider from the context's theme. recycle() hands the TypedArray back
        // after the drawable has been read from it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass set: 0 on the left, top and right and 10 pixels at the
        // bottom, so two rows are 10 pixels apart.
        outRect.set(0, 0, 0, 10);
    }


}
