/*
 * Finds the activity's views by id, assigns them to its fields, and sends left_bar clicks to
 * viewsOnclick. unbind undoes both steps, so each binding can be cleared only once.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lorberex.express.R;

public class OrderDetailsMapActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held until unbind, which sets this field to null to mark the binding as
   * cleared.
   */
  private OrderDetailsMapActivity target;

  /**
   * The clicked view is kept here only so unbind can remove its listener.
   */
  private View leftBarView;

  public OrderDetailsMapActivity_ViewBinding(OrderDetailsMapActivity target) {
    // The activity's whole decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsMapActivity_ViewBinding(final OrderDetailsMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw. The description string names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    leftBarView = view;
    // The debouncing listener drops a click that arrives immediately after another, so a double
    // tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsMapActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.map_view = null;

    // Removing the listener means the view no longer holds a reference to the activity.
    leftBarView.setOnClickListener(null);
    leftBarView = null;
  }
}
