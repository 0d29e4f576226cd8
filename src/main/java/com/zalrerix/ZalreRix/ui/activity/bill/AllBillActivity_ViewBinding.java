/*
 * Connects AllBillActivity's list and refresh-layout fields to the views with ids rv_bill and
 * srl_bill. It looks them up under the window's decor view unless another root is given, and
 * clears both fields on unbind. Required lookups fail at bind time when a view is missing or has
 * another type, and a second unbind throws because the first one nulls target.
 */
package com.zalrerix.ZalreRix.ui.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;

public class AllBillActivity_ViewBinding implements Unbinder {
  private AllBillActivity target;

  @UiThread
  public AllBillActivity_ViewBinding(AllBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBillActivity_ViewBinding(AllBillActivity target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.srlBill = Utils.findRequiredViewAsType(source, R.id.srl_bill, "field 'srlBill'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.srlBill = null;
  }
}
