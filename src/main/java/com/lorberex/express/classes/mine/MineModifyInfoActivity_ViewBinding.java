/*
 * Connects a MineModifyInfoActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the activity. It then routes clicks on the
 * left_bar view to viewsOnclick through a debouncing listener. unbind reverses this once, clearing
 * every field it set and removing that listener, so the activity holds no views after teardown; a
 * second unbind finds target already null and throws.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.countdowntimebtn.CountDownTimerButton;

import top.androidman.SuperButton;

public class MineModifyInfoActivity_ViewBinding implements Unbinder {
  private MineModifyInfoActivity target;

  /**
   * Keeps the left_bar view so that unbind can detach the listener given to it, since the activity
   * has no field for that view.
   */
  private View view2131296621;

  @UiThread
  public MineModifyInfoActivity_ViewBinding(MineModifyInfoActivity target) {
    // Binding against the window's decor view means the layout must already be set on the window,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineModifyInfoActivity_ViewBinding(final MineModifyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with the quoted field description if the id is
    // missing from the layout or the view has another type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.phone_laout = Utils.findRequiredViewAsType(source, R.id.phone_laout, "field 'phone_laout'", LinearLayout.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", XEditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", XEditText.class);
    target.send_code = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'send_code'", CountDownTimerButton.class);
    target.name_laout = Utils.findRequiredViewAsType(source, R.id.name_laout, "field 'name_laout'", LinearLayout.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", XEditText.class);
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
    MineModifyInfoActivity target = this.target;
    // target is cleared on the first call, so this guard rejects a second unbind instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.phone_laout = null;
    target.phone_et = null;
    target.code_et = null;
    target.send_code = null;
    target.name_laout = null;
    target.name_et = null;
    target.finish_sb = null;

    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
