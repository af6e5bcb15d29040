/*
 * Connects the views of an UnTranSportActivity to its @BindView fields by looking up each id under
 * a root view, and forwards clicks on left_bar to viewsOnclick. The constructor binds everything
 * in one pass and fails if any id is missing. unbind reverses this by clearing the fields and the
 * listener, and it can run only once per binding.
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

public class UnTranSportActivity_ViewBinding implements Unbinder {
  private UnTranSportActivity target;

  /**
   * Kept only so that unbind can remove the click listener from left_bar; the other bound views
   * carry no listener.
   */
  private View view7f09016d;

  public UnTranSportActivity_ViewBinding(UnTranSportActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UnTranSportActivity_ViewBinding(final UnTranSportActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method that need this view, and it appears in
    // the exception thrown when left_bar is missing.
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewsOnclick(v);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    // line_v is bound as a plain View, so no type cast is checked for it, unlike the other fields.
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UnTranSportActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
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
