/*
 * Connects RecentRepaymentFragment's two view fields to views found by id under the given root,
 * and clears them again on unbind. Each lookup throws if its id is missing or the view has another
 * type, so the layout must contain both views.
 */
package com.zalrerix.ZalreRix.ui.fragment.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;

public class RecentRepaymentFragment_ViewBinding implements Unbinder {
  private RecentRepaymentFragment target;

  @UiThread
  public RecentRepaymentFragment_ViewBinding(RecentRepaymentFragment target, View source) {
    this.target = target;

    target.rvRecent = Utils.findRequiredViewAsType(source, R.id.rv_recent, "field 'rvRecent'", RecyclerView.class);
    target.billSmarefreshlayout = Utils.findRequiredViewAsType(source, R.id.bill_smarefreshlayout, "field 'billSmarefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentRepaymentFragment target = this.target;
    // A second unbind throws because the target was cleared on the first; nulling the fields drops
    // the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecent = null;
    target.billSmarefreshlayout = null;
  }
}
