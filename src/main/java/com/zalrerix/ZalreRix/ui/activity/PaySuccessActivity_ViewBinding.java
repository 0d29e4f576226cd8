/*
 * Binds PaySuccessActivity's seven views by id and wires the detail text and the confirm button so
 * that their clicks reach onViewClicked. Those two views are also kept in fields, so unbind can
 * detach their listeners after nulling the activity fields. unbind must be called at most once.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.ZalreRix.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Holds the tv_detail view so unbind can remove its click listener.
   */
  private View view2131231053;

  /**
   * Holds the bt_confirm view so unbind can remove its click listener.
   */
  private View view2131230778;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.flMesssage = Utils.findRequiredViewAsType(source, R.id.fl_messsage, "field 'flMesssage'", FrameLayout.class);
    // The view is found as a plain View first, so the same object can be cast into the field,
    // remembered and given a listener; the description names both the field and the method for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onViewClicked'");
    target.tv_detail = Utils.castView(view, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view2131231053 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // each click, so a quick burst of taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvDot = null;
    target.flMesssage = null;
    target.tv_detail = null;
    target.btConfirm = null;

    // The stored views still point at the two widgets after the activity fields are nulled, which
    // is what lets their listeners be removed here.
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
