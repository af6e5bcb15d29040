/*
 * Connects a MineServiceActivity to its layout by storing title_bar and service_phone_stv on the
 * activity. It also gives the service_phone_stv, left_bar and service_wc_stv views debouncing
 * click listeners that forward to viewsOnclick, which tells them apart by id. unbind clears both
 * fields and all three listeners, and may run only once.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lorberex.express.R;

public class MineServiceActivity_ViewBinding implements Unbinder {
  private MineServiceActivity target;

  /**
   * These three view fields exist only so that unbind can detach the listeners. service_phone_stv
   * is both stored on the activity and kept here.
   */
  private View view2131296933;

  private View view2131296621;

  private View view2131296936;

  @UiThread
  public MineServiceActivity_ViewBinding(MineServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineServiceActivity_ViewBinding(final MineServiceActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    // One lookup serves both the field and the click binding, so the description names both. It
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.service_phone_stv, "field 'service_phone_stv' and method 'viewsOnclick'");
    target.service_phone_stv = Utils.castView(view, R.id.service_phone_stv, "field 'service_phone_stv'", SuperTextView.class);
    view2131296933 = view;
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
    view = Utils.findRequiredView(source, R.id.service_wc_stv, "method 'viewsOnclick'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineServiceActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.service_phone_stv = null;

    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
  }
}
