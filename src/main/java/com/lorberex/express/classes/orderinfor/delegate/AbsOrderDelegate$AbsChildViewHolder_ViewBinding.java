/*
 * Binds the three timeline text views of an AbsOrderDelegate.AbsChildViewHolder to views looked up
 * by id in the inflated row. unbind clears those fields again, so the holder stops referencing the
 * views.
 */
package com.lorberex.express.classes.orderinfor.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class AbsOrderDelegate$AbsChildViewHolder_ViewBinding implements Unbinder {
  private AbsOrderDelegate.AbsChildViewHolder target;

  @UiThread
  public AbsOrderDelegate$AbsChildViewHolder_ViewBinding(AbsOrderDelegate.AbsChildViewHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsOrderDelegate.AbsChildViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call finds null here
    // and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.subtitle = null;
  }
}
