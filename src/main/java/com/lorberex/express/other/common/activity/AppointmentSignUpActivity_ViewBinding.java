/*
 * Wires the views of an AppointmentSignUpActivity layout into its fields and routes clicks on the
 * left bar to viewsOnclick, then undoes both in unbind. leftBarView keeps the clicked view so its
 * listener can be removed later. A binding serves one bind/unbind cycle only.
 */
package com.lorberex.express.other.common.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.lorberex.express.R;

import top.androidman.SuperButton;

public class AppointmentSignUpActivity_ViewBinding implements Unbinder {
  private AppointmentSignUpActivity target;

  private View leftBarView;

  public AppointmentSignUpActivity_ViewBinding(AppointmentSignUpActivity target) {
    // Binds against the activity window's decor view, which requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentSignUpActivity_ViewBinding(final AppointmentSignUpActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout change breaks binding at once rather than later.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.remai_places_tv = Utils.findRequiredViewAsType(source, R.id.remai_places_tv, "field 'remai_places_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", XEditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", XEditText.class);
    target.appoint_sb = Utils.findRequiredViewAsType(source, R.id.appoint_sb, "field 'appoint_sb'", SuperButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    leftBarView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession before calling
    // viewsOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentSignUpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.type_tv = null;
    target.title_tv = null;
    target.remai_places_tv = null;
    target.price_tv = null;
    target.name_et = null;
    target.phone_et = null;
    target.appoint_sb = null;

    leftBarView.setOnClickListener(null);
    leftBarView = null;
  }
}
