/*
 * Binds RetrievePwActivity's six annotated fields to views found under a root view and routes
 * clicks on colse_img to the activity's viewsOnclick. unbind nulls those fields and detaches the
 * click listener, and it may be called only once.
 */
package com.lorberex.express.other.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.countdowntimebtn.CountDownTimerButton;

import top.androidman.SuperButton;

public class RetrievePwActivity_ViewBinding implements Unbinder {
  private RetrievePwActivity target;

  private View viewColseImg;

  public RetrievePwActivity_ViewBinding(RetrievePwActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePwActivity_ViewBinding(final RetrievePwActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of a different type, so a layout that
    // lacks any of these views fails at bind time.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", XEditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", XEditText.class);
    target.passw_et = Utils.findRequiredViewAsType(source, R.id.passw_et, "field 'passw_et'", XEditText.class);
    target.new_passw_et = Utils.findRequiredViewAsType(source, R.id.new_passw_et, "field 'new_passw_et'", XEditText.class);
    target.send_code = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'send_code'", CountDownTimerButton.class);
    target.finish_sb = Utils.findRequiredViewAsType(source, R.id.finish_sb, "field 'finish_sb'", SuperButton.class);
    view = Utils.findRequiredView(source, R.id.colse_img, "method 'viewsOnclick'");
    viewColseImg = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to viewsOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewsOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePwActivity target = this.target;
    // Once target has been cleared, a further unbind call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.code_et = null;
    target.passw_et = null;
    target.new_passw_et = null;
    target.send_code = null;
    target.finish_sb = null;

    // Clearing the listener releases the anonymous class's reference to the activity held by the
    // close view.
    viewColseImg.setOnClickListener(null);
    viewColseImg = null;
  }
}
