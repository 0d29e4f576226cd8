/*
 * Binds MessInfoActivity's four annotated views by id from a source view, which defaults to the
 * window's decor view, and unbind clears them again. Each lookup fails with the field name in its
 * message if the id is missing or has the wrong type.
 */
package com.zalrerix.ZalreRix.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrerix.ZalreRix.R;

public class MessInfoActivity_ViewBinding implements Unbinder {
  private MessInfoActivity target;

  @UiThread
  public MessInfoActivity_ViewBinding(MessInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessInfoActivity_ViewBinding(MessInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  /**
   * Throws if the bindings were already cleared; otherwise it drops the target and nulls all four
   * view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvContent = null;
  }
}
