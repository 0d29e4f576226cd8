/*
 * Connects FuYouActivity's annotated view fields to the views in its layout. The constructor looks
 * up each required id in the source view and assigns it to the matching package-visible field; by
 * default the source is the window's decor view. unbind reverses this by nulling every field and
 * dropping the target, so a binder can be cleared only once.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;

public class FuYouActivity_ViewBinding implements Unbinder {
  private FuYouActivity target;

  @UiThread
  public FuYouActivity_ViewBinding(FuYouActivity target) {
    // Uses the decor view, so the activity's content must already be set when the binder is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuYouActivity_ViewBinding(FuYouActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.flMesssage = Utils.findRequiredViewAsType(source, R.id.fl_messsage, "field 'flMesssage'", FrameLayout.class);
    target.tvRepaymentName = Utils.findRequiredViewAsType(source, R.id.tv_repayment_name, "field 'tvRepaymentName'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_idNo, "field 'etIdNo'", EditText.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_carNo, "field 'etCarNo'", EditText.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuYouActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity must not touch them after this point.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvDot = null;
    target.flMesssage = null;
    target.tvRepaymentName = null;
    target.tvAllMoney = null;
    target.etName = null;
    target.etIdNo = null;
    target.etCarNo = null;
    target.btConfirm = null;
    target.smartRefreshLayout = null;
  }
}
