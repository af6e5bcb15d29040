/*
 * Binds PaymentCodeActivity's title bar, QR image, payment text, amount text and background layout
 * to its fields. Clicks on left_bar and cash_tv go to viewsOnclick. unbind clears those fields and
 * detaches both listeners, and it may run only once.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class PaymentCodeActivity_ViewBinding implements Unbinder {
  private PaymentCodeActivity target;

  /**
   * Holds the left_bar view so unbind can remove its listener. view7f0900b7 does the same for
   * cash_tv.
   */
  private View view7f09016d;

  private View view7f0900b7;

  /**
   * Uses the window's decor view as the root, so every id below must be in the activity's layout,
   * or the lookup throws.
   */
  public PaymentCodeActivity_ViewBinding(PaymentCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentCodeActivity_ViewBinding(final PaymentCodeActivity target, View source) {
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
    target.code_iv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'code_iv'", ImageView.class);
    target.payment_tv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'payment_tv'", TextView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
    target.payment_layout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'payment_layout'", RelativeLayout.class);
    // cash_tv is bound only for clicks. The activity has no field for it, so this binding keeps
    // the sole reference.
    view = Utils.findRequiredView(source, R.id.cash_tv, "method 'viewsOnclick'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCodeActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.code_iv = null;
    target.payment_tv = null;
    target.amount_tv = null;
    target.payment_layout = null;

    // Both clickable views lose their listeners before their references are dropped, releasing the
    // activity from the listener closures.
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
