/*
 * Connects ProblemRegistrationActivity's annotated fields to views looked up by id under a root
 * view, and routes back-arrow taps to viewsOnclick. unbind later nulls those fields and detaches
 * the click listener. Construction needs the activity's content view to be in place, and unbind
 * can run only once.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

import fj.edittextcount.lib.FJEditTextCount;

public class ProblemRegistrationActivity_ViewBinding implements Unbinder {
  private ProblemRegistrationActivity target;

  private View leftBarView;

  public ProblemRegistrationActivity_ViewBinding(ProblemRegistrationActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemRegistrationActivity_ViewBinding(final ProblemRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // The descriptive string is used in the exception thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    leftBarView = view;
    // The debouncing listener drops clicks that arrive before the previous click's debounce has
    // passed, so a rapid double tap calls viewsOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnclick(clicked);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.text_edit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'text_edit'", FJEditTextCount.class);
  }

  @Override
  public void unbind() {
    ProblemRegistrationActivity target = this.target;
    // Stops a second unbind, which would otherwise work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.recycler_view = null;
    target.text_edit = null;

    // Clearing the listener drops the anonymous listener's reference to the activity so it is no
    // longer held by the view.
    leftBarView.setOnClickListener(null);
    leftBarView = null;
  }
}
