/*
 * Binds a HomeSearchActivity's search box, recycler view and refresh layout into its fields. It
 * sends clicks on the left and right bar views to viewsOnclick through listeners that filter out
 * rapid repeated clicks. It must run before the activity uses those fields; unbind clears the
 * fields and listeners and may run only once.
 */
package com.lorberex.express.classes.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xw.repo.XEditText;
import com.lorberex.express.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  private View view7f09016d;

  private View view7f090259;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // With only the activity given, lookups search its window decor view, so its content layout
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in source or the view is not an XEditText; the quoted text names the
    // field in that message.
    target.search_bar_et = Utils.findRequiredViewAsType(source, R.id.search_bar_et, "field 'search_bar_et'", XEditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    // Kept so unbind can detach the listener from the left bar.
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bar, "method 'viewsOnclick'");
    view7f090259 = view;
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
    HomeSearchActivity target = this.target;
    // A second unbind throws rather than clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_bar_et = null;
    target.recycler_view = null;
    target.refreshLayout = null;

    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
  }
}
