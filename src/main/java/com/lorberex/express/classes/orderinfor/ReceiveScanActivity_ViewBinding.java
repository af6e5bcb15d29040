/*
 * Binds ReceiveScanActivity's toolbar views and flash button to its fields, and sends clicks on
 * left_bar, flash_imv, photo_imv and input_imv to viewsOnclick, as a Butter Knife Unbinder. Each
 * of those four clickable views is also kept here so unbind can remove its listener; a second
 * unbind throws.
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

public class ReceiveScanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null and uses that to reject a second call.
   */
  private ReceiveScanActivity target;

  private View view7f09016d;

  private View view7f090125;

  private View view7f090219;

  private View view7f09014d;

  public ReceiveScanActivity_ViewBinding(ReceiveScanActivity target) {
    // Searches the activity window's decor view, so the ids may sit anywhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveScanActivity_ViewBinding(final ReceiveScanActivity target, View source) {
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
    // flash_imv is both stored and clickable, so the activity can swap its icon from inside the
    // click handler.
    view = Utils.findRequiredView(source, R.id.flash_imv, "field 'flash_imv' and method 'viewsOnclick'");
    target.flash_imv = Utils.castView(view, R.id.flash_imv, "field 'flash_imv'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    // photo_imv and input_imv only take clicks; no activity field holds them, so unbind only
    // clears their listeners.
    view = Utils.findRequiredView(source, R.id.photo_imv, "method 'viewsOnclick'");
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_imv, "method 'viewsOnclick'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveScanActivity target = this.target;
    // A second call finds target null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.flash_imv = null;

    // Removes each of the four stored listeners and drops the view reference, which also releases
    // the listener's hold on the activity.
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
  }
}
