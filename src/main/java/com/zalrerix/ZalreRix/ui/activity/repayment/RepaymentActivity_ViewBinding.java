/*
 * Binds RepaymentActivity's layout views into its fields and sends clicks on the next button and
 * the select-all icon to onViewClicked. The one-argument constructor searches from the window's
 * decor view. unbind clears every bound field and both click listeners, and a second call throws.
 */
package com.zalrerix.ZalreRix.ui.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
  private RepaymentActivity target;

  private View tvNextView;
  private View ivAllCheckView;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views; each is also kept in its own field so unbind can remove
    // its listener.
    View view;
    // Each lookup is required; the description string names the field in the error raised when the
    // id is missing or the view has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.rvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'rvRepayment'", RecyclerView.class);
    target.srfRepayment = Utils.findRequiredViewAsType(source, R.id.srf_repayment, "field 'srfRepayment'", SmartRefreshLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener filters rapid repeat clicks before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'ivAllCheck' and method 'onViewClicked'");
    target.ivAllCheck = Utils.castView(view, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
    ivAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The bottom bar is bound last; setTotalMoney shows or hides it.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentActivity target = this.target;
    // Because target is cleared first, a repeated unbind fails here instead of working on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.rvRepayment = null;
    target.srfRepayment = null;
    target.tvAllPrice = null;
    target.tvNext = null;
    target.ivAllCheck = null;
    target.llBottom = null;

    // Removes the click listeners so the views no longer call back into the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivAllCheckView.setOnClickListener(null);
    ivAllCheckView = null;
  }
}
