/*
 * Connects MineInfoActivity to its layout. The constructor looks up each required view under a
 * root view and stores four of them in the activity's typed fields. It also attaches a click
 * listener to six views, and each listener forwards to viewsOnclick. The six clickable views are
 * kept in fields so that unbind can detach their listeners. unbind also nulls the activity's
 * fields and may run only once.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.lorberex.express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View view7f0901cf;

  private View view7f0901e2;

  private View view7f090217;

  private View view7f09016d;

  private View view7f09023b;

  private View view7f09020c;

  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Uses the activity's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    // findRequiredView throws if the id is missing from the layout. The text argument names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mine_avatar' and method 'viewsOnclick'");
    target.mine_avatar = Utils.castView(view, R.id.mine_avatar, "field 'mine_avatar'", CircleImageView.class);
    view7f0901cf = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not, for example,
    // open two copies of an edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_stv, "field 'name_stv' and method 'viewsOnclick'");
    target.name_stv = Utils.castView(view, R.id.name_stv, "field 'name_stv'", SuperTextView.class);
    view7f0901e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_stv, "field 'phone_stv' and method 'viewsOnclick'");
    target.phone_stv = Utils.castView(view, R.id.phone_stv, "field 'phone_stv'", SuperTextView.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    // The back button and both password rows have no field in the activity; only their click
    // listeners are kept here.
    view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pw_stv, "method 'viewsOnclick'");
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_password_stv, "method 'viewsOnclick'");
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second unbind finds target already null and throws, which stops the views from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.mine_avatar = null;
    target.name_stv = null;
    target.phone_stv = null;

    // Detaching the listeners stops the views from keeping a reference to the finished activity
    // through the anonymous listeners.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
  }
}
