/*
 * Connects a ModifyPhoneActivity to its layout. It looks up title_bar, phone_tv, code_et,
 * send_code and finish_sb by id, stores them on the activity and forwards left_bar clicks to
 * viewsOnclick through a debouncing listener. send_code and finish_sb get no listener here; the
 * activity sets send_code's own listener in initCountDownBtn. unbind clears these fields and the
 * one listener, and may run only once.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.countdowntimebtn.CountDownTimerButton;

import top.androidman.SuperButton;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Holds left_bar, which has no field on the activity, so that unbind can remove its listener.
   */
  private View view2131296621;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Binds against the decor view, so it must run after the layout has been set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", XEditText.class);
    target.send_code = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'send_code'", CountDownTimerButton.class);
    target.finish_sb = Utils.findRequiredViewAsType(source, R.id.finish_sb, "field 'finish_sb'", SuperButton.class);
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
    ModifyPhoneActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.phone_tv = null;
    target.code_et = null;
    target.send_code = null;
    target.finish_sb = null;

    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
