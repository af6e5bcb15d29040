/*
 * Binds a HomeFragment's views with ButterKnife against the given source view. The constructor
 * looks up the left-bar text, the recycler view and the refresh layout and stores them in the
 * fragment's fields. It then routes clicks on the middle title and the right image to the
 * fragment's viewsOnclick. unbind undoes this once, clearing those fields and both listeners.
 */
package com.lorberex.express.classes.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorberex.express.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listener from the middle title view.
   */
  private View view7f0901ce;

  private View view7f09025a;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.left_bar_atv = Utils.findRequiredViewAsType(source, R.id.left_bar_atv, "field 'left_bar_atv'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the id is absent from source; the quoted text names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.middle_bar_title, "method 'viewsOnclick'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bar_img, "method 'viewsOnclick'");
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A repeat call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar_atv = null;
    target.recycler_view = null;
    target.refreshLayout = null;

    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
  }
}
