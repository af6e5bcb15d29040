/*
 * Finds the unpaid list's title and RecyclerView by id and sends back and pay clicks to
 * viewsOnclick through one shared debouncing listener. unbind clears the fields and both
 * listeners.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class UnPayActivity_ViewBinding implements Unbinder {
  private UnPayActivity target;

  private View viewLeftBar;
  private View viewPayTv;

  public UnPayActivity_ViewBinding(UnPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnPayActivity_ViewBinding(final UnPayActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // One listener instance serves both views. viewsOnclick tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    };
    // left_bar and pay_tv are click targets only and are not assigned to fields on the activity.
    viewLeftBar = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    viewLeftBar.setOnClickListener(click);
    viewPayTv = Utils.findRequiredView(source, R.id.pay_tv, "method 'viewsOnclick'");
    viewPayTv.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    UnPayActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.recycler_view = null;

    viewLeftBar.setOnClickListener(null);
    viewLeftBar = null;
    viewPayTv.setOnClickListener(null);
    viewPayTv = null;
  }
}
