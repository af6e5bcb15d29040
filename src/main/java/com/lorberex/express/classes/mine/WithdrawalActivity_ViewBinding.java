/*
 * Finds the withdrawal screen's nine annotated views in a root view and assigns them to the
 * activity's fields. Clicks on the back image are sent to viewsOnclick. The one-argument
 * constructor uses the window's decor view as the root, so the content layout must be set before
 * binding. unbind sets each field to null, removes the back-image listener and throws
 * IllegalStateException if called a second time.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kenny.separatededittext.SeparatedEditText;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.utils.MoneyEditText;

import top.androidman.SuperButton;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * Keeps the back image so that unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view2131296621;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // left_bar is both a bound field and a click target, so one lookup serves both; castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    view2131296621 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to viewsOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    // line_v is bound as a plain View, with no type check, because the field is declared as View.
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.alipay_account_tv = Utils.findRequiredViewAsType(source, R.id.alipay_account_tv, "field 'alipay_account_tv'", TextView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
    target.amount_et = Utils.findRequiredViewAsType(source, R.id.amount_et, "field 'amount_et'", MoneyEditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", SeparatedEditText.class);
    target.confirm_sb = Utils.findRequiredViewAsType(source, R.id.confirm_sb, "field 'confirm_sb'", SuperButton.class);
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A null target means unbind already ran. Clearing it first makes any later call fail fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.alipay_account_tv = null;
    target.amount_tv = null;
    target.amount_et = null;
    target.password_et = null;
    target.confirm_sb = null;

    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
