/*
 * Binds PaymentMethodsActivity's title bar views and amount text to its fields. Clicks on
 * left_bar, wechat_layout and alipay_layout go to one viewsOnclick method, which switches on the
 * view id. unbind nulls the fields and removes all three listeners, and it throws if called a
 * second time.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class PaymentMethodsActivity_ViewBinding implements Unbinder {
  private PaymentMethodsActivity target;

  private View view7f09016d;

  private View view7f090391;

  private View view7f090075;

  /**
   * Looks views up from the window's decor view, so the activity's layout must be set before this
   * runs.
   */
  public PaymentMethodsActivity_ViewBinding(PaymentMethodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentMethodsActivity_ViewBinding(final PaymentMethodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    // The two payment layouts get listeners only. view7f090391 and view7f090075 keep them so
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'viewsOnclick'");
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_layout, "method 'viewsOnclick'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeat call hits the IllegalStateException guard instead of touching
   * fields that are already nulled.
   */
  @Override
  public void unbind() {
    PaymentMethodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.pay_tv = null;

    // Removing each listener breaks the link from the views back to the activity before the
    // references are dropped.
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
