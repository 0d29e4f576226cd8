/*
 * Fills ToPaidFragment's five bound fields with views found by id under the given root, and nulls
 * them on unbind. Each lookup throws if its id is missing or the view type differs, so the layout
 * must provide all five. The header views that the fragment inflates itself are not bound here.
 */
package com.zalrerix.ZalreRix.ui.fragment.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;

public class ToPaidFragment_ViewBinding implements Unbinder {
  private ToPaidFragment target;

  @UiThread
  public ToPaidFragment_ViewBinding(ToPaidFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.rvPaid = Utils.findRequiredViewAsType(source, R.id.rv_paid, "field 'rvPaid'", RecyclerView.class);
    target.srlPaid = Utils.findRequiredViewAsType(source, R.id.srl_paid, "field 'srlPaid'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPaidFragment target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.rvPaid = null;
    target.srlPaid = null;
  }
}
