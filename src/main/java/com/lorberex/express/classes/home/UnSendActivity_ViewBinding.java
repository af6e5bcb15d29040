/*
 * Binds the views of an UnSendActivity into its fields, looked up by id under a given root view,
 * and routes clicks on left_bar to the activity's viewsOnclick method. The binding keeps the
 * target and the clickable view as its own state, and unbind clears both, together with the
 * activity fields and the listener, so the views are not held after teardown.
 */
package com.lorberex.express.classes.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UnSendActivity_ViewBinding implements Unbinder {
  private UnSendActivity target;

  /**
   * Keeps the left_bar view so that unbind can detach the click listener attached in the
   * constructor.
   */
  private View view7f09016d;

  public UnSendActivity_ViewBinding(UnSendActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UnSendActivity_ViewBinding(final UnSendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout without
    // left_bar fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    view7f09016d = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a rapid double tap calls viewsOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnclick(v);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UnSendActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.magic_indicator = null;
    target.view_pager = null;

    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
  }
}
