/*
 * Finds the activity's four annotated views in a root view, assigns them to its fields, and sends
 * clicks on the back view to viewsOnclick. The one-argument constructor uses the window's decor
 * view as the root, so the layout must already be set. unbind clears those fields and the listener
 * and can run only once; a second call throws IllegalStateException.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorberex.express.R;

public class PrinterActivity_ViewBinding implements Unbinder {
  private PrinterActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131296621;

  public PrinterActivity_ViewBinding(PrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrinterActivity_ViewBinding(final PrinterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails here if the id is missing or the type does not match, rather than
    // failing later at first use.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.right_bar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'right_bar'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    view2131296621 = view;
    // The debouncing listener ignores rapid repeat taps, so finish() is not triggered several
    // times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrinterActivity target = this.target;
    // target doubles as the "still bound" flag; it is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.right_bar = null;
    target.recycler_view = null;
    target.refreshLayout = null;

    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
