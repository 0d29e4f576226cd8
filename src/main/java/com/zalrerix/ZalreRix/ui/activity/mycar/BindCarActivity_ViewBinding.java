/*
 * Fills BindCarActivity's six annotated view fields by id from a source view and routes clicks on
 * the bind button to onViewClicked; unbind nulls those fields and detaches the click listener. The
 * one-argument constructor uses the window's decor view, so the content view must already be set.
 */
package com.zalrerix.ZalreRix.ui.activity.mycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrerix.ZalreRix.R;

public class BindCarActivity_ViewBinding implements Unbinder {
  private BindCarActivity target;

  /**
   * Keeps the bind button so unbind can still remove its click listener after the target's fields
   * have been nulled.
   */
  private View view2131230775;

  @UiThread
  public BindCarActivity_ViewBinding(BindCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCarActivity_ViewBinding(final BindCarActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.etCar = Utils.findRequiredViewAsType(source, R.id.et_car, "field 'etCar'", EditText.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    View view;
    // A single lookup serves both the btBinder field and the click wiring; a missing id throws,
    // and the message names both uses.
    view = Utils.findRequiredView(source, R.id.bt_binder, "field 'btBinder' and method 'onViewClicked'");
    target.btBinder = Utils.castView(view, R.id.bt_binder, "field 'btBinder'", Button.class);
    view2131230775 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCarActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.etCar = null;
    target.tvOwner = null;
    target.btBinder = null;

    // Detaches the listener so the button no longer holds a reference to the activity through it.
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
