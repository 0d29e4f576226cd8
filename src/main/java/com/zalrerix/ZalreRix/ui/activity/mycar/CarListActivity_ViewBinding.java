/*
 * Binds the views of CarListActivity's layout to its fields and routes clicks back to it, using
 * ButterKnife's Unbinder. The constructor looks up each required view under source and stores it
 * in the activity. It attaches a debouncing click listener to the back icon, the filter text and
 * the two drawer buttons, and all four call the single onViewClicked(View). The view fields keep
 * those clickable views so that unbind can detach their listeners after it nulls every bound
 * field. unbind may run only once per binding.
 */
package com.zalrerix.ZalreRix.ui.activity.mycar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrerix.ZalreRix.R;

public class CarListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CarListActivity target;

  /**
   * Clickable views are held here only so that unbind can clear their listeners after the
   * activity's own fields are nulled.
   */
  private View view2131230871;

  private View view2131231059;

  private View view2131230776;

  private View view2131230778;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    // Uses the window's decor view as the search root, so every bound id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the id is
    // absent, so a layout missing any of these ids fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230871 = view;
    // Every clickable view forwards the clicked View to onViewClicked, so the activity tells back,
    // filter, cancel and confirm apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", RecyclerView.class);
    target.srlCarList = Utils.findRequiredViewAsType(source, R.id.srl_car_list, "field 'srlCarList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate' and method 'onViewClicked'");
    target.tvFiltrate = Utils.castView(view, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.etPlatenumber = Utils.findRequiredViewAsType(source, R.id.et_platenumber, "field 'etPlatenumber'", EditText.class);
    target.etOwner = Utils.findRequiredViewAsType(source, R.id.et_owner, "field 'etOwner'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onViewClicked'");
    target.btCancle = Utils.castView(view, R.id.bt_cancle, "field 'btCancle'", Button.class);
    view2131230776 = view;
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
    CarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvCarList = null;
    target.srlCarList = null;
    target.tvFiltrate = null;
    target.drawerlayout = null;
    target.etPlatenumber = null;
    target.etOwner = null;
    target.etPhone = null;
    target.btCancle = null;
    target.btConfirm = null;

    // Listeners are removed so the anonymous classes, which capture target, no longer keep the
    // activity reachable through these views.
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
