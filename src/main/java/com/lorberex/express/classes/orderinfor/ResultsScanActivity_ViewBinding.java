/*
 * Finds the scanner screen's views by id, assigns them to its fields, and sends clicks from the
 * back, flash, gallery and manual-input views to the activity's single viewsOnclick switch. unbind
 * clears the fields and removes every listener, and it fails if called twice.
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

public class ResultsScanActivity_ViewBinding implements Unbinder {
  private ResultsScanActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View leftBarView;

  private View flashImvView;

  private View photoImvView;

  private View inputImvView;

  public ResultsScanActivity_ViewBinding(ResultsScanActivity target) {
    // The activity's whole decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public ResultsScanActivity_ViewBinding(final ResultsScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    leftBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // flash_imv is both assigned to a field and given a click listener, because the activity
    // changes its icon.
    view = Utils.findRequiredView(source, R.id.flash_imv, "field 'flash_imv' and method 'viewsOnclick'");
    target.flash_imv = Utils.castView(view, R.id.flash_imv, "field 'flash_imv'", ImageView.class);
    flashImvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    // photo_imv and input_imv only receive clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.photo_imv, "method 'viewsOnclick'");
    photoImvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_imv, "method 'viewsOnclick'");
    inputImvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResultsScanActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.flash_imv = null;

    // Each listener is removed and then the reference is dropped, so no view still calls into the
    // finished activity.
    leftBarView.setOnClickListener(null);
    leftBarView = null;
    flashImvView.setOnClickListener(null);
    flashImvView = null;
    photoImvView.setOnClickListener(null);
    photoImvView = null;
    inputImvView.setOnClickListener(null);
    inputImvView = null;
  }
}
