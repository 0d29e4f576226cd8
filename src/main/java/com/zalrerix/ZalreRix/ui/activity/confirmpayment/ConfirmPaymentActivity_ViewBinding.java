/*
 * Binds ConfirmPaymentActivity's view fields by id under the given root, which defaults to the
 * window's decor view. It routes clicks on the Alipay row, the UnionPay row and the confirm button
 * to onViewClicked. Each clickable view is also kept in its own field so that unbind can remove
 * its listener. unbind nulls target first, so a second call throws; it then clears every view
 * field and detaches the three listeners.
 */
package com.zalrerix.ZalreRix.ui.activity.confirmpayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.ZalreRix.R;

public class ConfirmPaymentActivity_ViewBinding implements Unbinder {
  private ConfirmPaymentActivity target;

  /**
   * Kept so that unbind can detach this row's listener after target's llAlipay field has already
   * been nulled.
   */
  private View llAlipayView;

  private View llYinlianView;

  private View btConfirmView;

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(final ConfirmPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, so a
    // layout mismatch shows up at bind time rather than as a later null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    // The clickable rows are first found as plain views, so that the same view can receive the
    // listener and also be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap on these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYinlian = Utils.findRequiredViewAsType(source, R.id.iv_yinlian, "field 'ivYinlian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yinlian, "field 'llYinlian' and method 'onViewClicked'");
    target.llYinlian = Utils.castView(view, R.id.ll_yinlian, "field 'llYinlian'", LinearLayout.class);
    llYinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepaymentName = Utils.findRequiredViewAsType(source, R.id.tv_repayment_name, "field 'tvRepaymentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvAllMoney = null;
    target.ivAlipay = null;
    target.llAlipay = null;
    target.ivYinlian = null;
    target.llYinlian = null;
    target.btConfirm = null;
    target.tvRepaymentName = null;

    // The saved views still hold their listeners after the target's fields are cleared, so the
    // listeners are removed through them here.
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llYinlianView.setOnClickListener(null);
    llYinlianView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
