/*
 * Connects a MineServiceCodeActivity to its layout. It stores title_bar and code_img on the
 * activity and gives code_img and left_bar debouncing click listeners that both call viewsOnclick.
 * unbind clears the two fields, detaches both listeners and drops its reference to the activity,
 * and may run only once.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class MineServiceCodeActivity_ViewBinding implements Unbinder {
  private MineServiceCodeActivity target;

  /**
   * Kept only so that unbind can remove the code_img listener; the same view is also stored as
   * target.code_img.
   */
  private View view2131296457;

  private View view2131296621;

  @UiThread
  public MineServiceCodeActivity_ViewBinding(MineServiceCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineServiceCodeActivity_ViewBinding(final MineServiceCodeActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_img, "field 'code_img' and method 'viewsOnclick'");
    // castView checks that the view found above is an ImageView and names the field if it is not.
    // A layout change to another widget type therefore fails here, during binding.
    target.code_img = Utils.castView(view, R.id.code_img, "field 'code_img'", ImageView.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineServiceCodeActivity target = this.target;
    // target is cleared before the views, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.code_img = null;

    // Listeners are detached so the views no longer call back into the finished activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
