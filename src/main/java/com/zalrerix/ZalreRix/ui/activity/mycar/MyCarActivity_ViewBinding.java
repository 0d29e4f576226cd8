/*
 * Binds MyCarActivity's back icon, title, add-car icon, list and refresh layout to its fields, and
 * sends debounced clicks on the add-car icon to the no-argument onViewClicked. unbind nulls those
 * fields, detaches the add-car listener and may run only once.
 */
package com.zalrerix.ZalreRix.ui.activity.mycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;

public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;

  private View view2131230866;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    // The decor view is the search root, so every bound id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the add-car icon gets a listener here; the back icon is bound as a field with no click
    // handling.
    view = Utils.findRequiredView(source, R.id.iv_add_car, "field 'ivAddCar' and method 'onViewClicked'");
    target.ivAddCar = Utils.castView(view, R.id.iv_add_car, "field 'ivAddCar'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvMyCart = Utils.findRequiredViewAsType(source, R.id.rv_my_cart, "field 'rvMyCart'", RecyclerView.class);
    target.srMyCar = Utils.findRequiredViewAsType(source, R.id.sr_my_car, "field 'srMyCar'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarActivity target = this.target;
    // A cleared target marks a binding already undone, so a second unbind throws instead of
    // failing on the nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAddCar = null;
    target.rvMyCart = null;
    target.srMyCar = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
