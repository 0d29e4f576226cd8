/*
 * Plain dialog whose only content is a progress spinner, shown without a title.
 */
package com.zalrerix.ZalreRix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class MyLoadDialog extends Dialog {

    public MyLoadDialog(Context context) {
        super(context);
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
