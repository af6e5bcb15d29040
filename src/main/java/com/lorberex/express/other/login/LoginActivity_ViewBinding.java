/*
 * Binds LoginActivity's annotated fields to views found under a root view and routes clicks on
 * retrieve_ps to the activity's viewsOnclick. unbind reverses this, and it can run only once per
 * binding.
 */
package com.lorberex.express.other.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.xw.repo.XEditText;
import com.lorberex.express.R;

import top.androidman.SuperButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewRetrievePs;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout mismatch fails here at bind time.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", XEditText.class);
    target.passw_et = Utils.findRequiredViewAsType(source, R.id.passw_et, "field 'passw_et'", XEditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", SmoothCheckBox.class);
    target.agreementETV = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'agreementETV'", ExpandableTextView.class);
    target.login_sb = Utils.findRequiredViewAsType(source, R.id.login_sb, "field 'login_sb'", SuperButton.class);
    view = Utils.findRequiredView(source, R.id.retrieve_ps, "method 'viewsOnclick'");
    viewRetrievePs = view;
    // The debouncing listener drops rapid repeat clicks before they reach viewsOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.passw_et = null;
    target.checkbox = null;
    target.agreementETV = null;
    target.login_sb = null;

    // Removing the listener stops the retrieve_ps view from holding on to the activity through the
    // anonymous class.
    viewRetrievePs.setOnClickListener(null);
    viewRetrievePs = null;
  }
}
