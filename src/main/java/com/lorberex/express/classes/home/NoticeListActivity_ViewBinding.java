/*
 * Binds a NoticeListActivity's title text, recycler view and refresh layout into its fields and
 * routes clicks on the left bar to viewsOnclick. unbind clears those fields and the click listener
 * and throws if called a second time.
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

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  private View view7f09016d;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // Looks views up in the activity's window decor view, so the content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_bar is missing from source or is not a TextView.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    // Kept only so unbind can remove the left bar's click listener.
    view7f09016d = view;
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
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind fails at the null check above.
    this.target = null;

    target.title_bar = null;
    target.recycler_view = null;
    target.refreshLayout = null;

    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
  }
}
