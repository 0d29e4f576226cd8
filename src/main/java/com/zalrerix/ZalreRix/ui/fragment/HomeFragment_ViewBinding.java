/*
 * Binds HomeFragment's annotated view fields and click handler to a layout. The constructor looks
 * up each required view in source by id, casts it and assigns it to the fragment's package-visible
 * fields. It gives the three clickable views debouncing listeners that all call onViewClicked and
 * keeps those views for later. unbind clears the fragment's fields and detaches those listeners,
 * and it may run only once.
 */
package com.zalrerix.ZalreRix.ui.fragment;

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

public class HomeFragment_ViewBinding implements Unbinder
{
  private HomeFragment target;

  /**
   * Held only so unbind can remove the click listeners it installed.
   */
  private View ivAllCheckView;
  private View tvNextView;

  private View llAllCheckView;

  /**
   * Must run on the UI thread. Each lookup fails if its id is missing from source or has the wrong
   * view type, naming the field in the message.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source)
  {
    this.target = target;

    View view;
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'ivAllCheck' and method 'onViewClicked'");
    target.ivAllCheck = Utils.castView(view, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
    ivAllCheckView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession before passing
    // the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.idContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'idContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'llAllCheck' and method 'onViewClicked'");
    target.llAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'llAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Nulling target first makes a second unbind throw instead of silently running again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHome = null;
    target.srlHome = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.ivAllCheck = null;
    target.tvAllPrice = null;
    target.tvNext = null;
    target.llBottom = null;
    target.idContainer = null;
    target.llAllCheck = null;

    // Detaches the listeners so the views stop holding the anonymous classes that reference the
    // fragment.
    ivAllCheckView.setOnClickListener(null);
    ivAllCheckView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;
  }
}
