/*
 * Binds OrderSelfHelpActivity's order-form views to the activity's fields and routes their clicks
 * to its viewsOnclick method. The constructor looks up each view under a root view and stores it
 * on the target. Any view that takes a click gets a debouncing listener and is also kept in one of
 * the view7f… fields. unbind reverses this: it nulls the target's fields and detaches every kept
 * listener. The binding is single-use, and a second unbind throws.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.lorberex.express.R;

public class OrderSelfHelpActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set once in the constructor and cleared at the start of
   * unbind, so null here means the bindings are already gone.
   */
  private OrderSelfHelpActivity target;

  /**
   * Each view7f… field keeps a view that received a click listener, so unbind can detach it. Four
   * of them (volume_weight_tv, right_tv, send_phone_img, receive_phone_img) have no field on the
   * activity and are reachable only through these.
   */
  private View view7f09016d;

  private View view7f090298;

  private View view7f090242;

  private View view7f090392;

  private View view7f090131;

  private View view7f0902a9;

  private View view7f09020b;

  private View view7f090388;

  private View view7f090262;

  private View view7f0902a1;

  private View view7f09024b;

  /**
   * Searches the activity's whole window from its decor view, so the layout must already be set on
   * the activity; otherwise the required lookups below throw.
   */
  public OrderSelfHelpActivity_ViewBinding(OrderSelfHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields in layout order, and each lookup fails fast. A missing id or a view of the
   * wrong class throws IllegalStateException naming the field or method from the description
   * string.
   */
  public OrderSelfHelpActivity_ViewBinding(final OrderSelfHelpActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when R.id.left_bar is absent. Here
    // it names both the field and the click method because this view serves as both.
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout declares another class.
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    view7f09016d = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a double tap calls viewsOnclick once. All listeners in this class
    // forward to the same method, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so they need no
    // view7f… field.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'left_tv'", TextView.class);
    target.send_name_et = Utils.findRequiredViewAsType(source, R.id.send_name_et, "field 'send_name_et'", EditText.class);
    // The phone and detailed-address inputs are XEditText, not plain EditText. A layout that uses
    // a plain EditText for them fails the cast here.
    target.send_phone_et = Utils.findRequiredViewAsType(source, R.id.send_phone_et, "field 'send_phone_et'", XEditText.class);
    // This address field is an EditText but also gets a click listener. Clicks on it reach
    // viewsOnclick just as button clicks do.
    view = Utils.findRequiredView(source, R.id.send_address_et, "field 'send_address_et' and method 'viewsOnclick'");
    target.send_address_et = Utils.castView(view, R.id.send_address_et, "field 'send_address_et'", EditText.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.send_detailed_address_et = Utils.findRequiredViewAsType(source, R.id.send_detailed_address_et, "field 'send_detailed_address_et'", XEditText.class);
    target.receive_name_et = Utils.findRequiredViewAsType(source, R.id.receive_name_et, "field 'receive_name_et'", EditText.class);
    target.receive_phone_et = Utils.findRequiredViewAsType(source, R.id.receive_phone_et, "field 'receive_phone_et'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.receive_address_et, "field 'receive_address_et' and method 'viewsOnclick'");
    target.receive_address_et = Utils.castView(view, R.id.receive_address_et, "field 'receive_address_et'", EditText.class);
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.receive_detailed_address_et = Utils.findRequiredViewAsType(source, R.id.receive_detailed_address_et, "field 'receive_detailed_address_et'", XEditText.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
    // weight_et, goods_et, services_et and pay_et follow the same pattern: they are stored on the
    // activity and also wired to viewsOnclick.
    view = Utils.findRequiredView(source, R.id.weight_et, "field 'weight_et' and method 'viewsOnclick'");
    target.weight_et = Utils.castView(view, R.id.weight_et, "field 'weight_et'", EditText.class);
    view7f090392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_et, "field 'goods_et' and method 'viewsOnclick'");
    target.goods_et = Utils.castView(view, R.id.goods_et, "field 'goods_et'", EditText.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.services_et, "field 'services_et' and method 'viewsOnclick'");
    target.services_et = Utils.castView(view, R.id.services_et, "field 'services_et'", EditText.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.coupons_tv = Utils.findRequiredViewAsType(source, R.id.coupons_tv, "field 'coupons_tv'", TextView.class);
    target.coupons_layout = Utils.findRequiredViewAsType(source, R.id.coupons_layout, "field 'coupons_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_et, "field 'pay_et' and method 'viewsOnclick'");
    target.pay_et = Utils.castView(view, R.id.pay_et, "field 'pay_et'", EditText.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.note_tv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'note_tv'", TextView.class);
    target.note_et = Utils.findRequiredViewAsType(source, R.id.note_et, "field 'note_et'", XEditText.class);
    // This view is only clickable. The description names just the method, nothing is assigned on
    // the activity, and the view lives only in view7f090388.
    view = Utils.findRequiredView(source, R.id.volume_weight_tv, "method 'viewsOnclick'");
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'viewsOnclick'");
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_phone_img, "method 'viewsOnclick'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_phone_img, "method 'viewsOnclick'");
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSelfHelpActivity target = this.target;
    // Guards against a double unbind. The target is read into a local and the field cleared before
    // any other work, so a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released after unbinding. Any code that
    // touches them afterwards will get a NullPointerException.
    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.left_tv = null;
    target.send_name_et = null;
    target.send_phone_et = null;
    target.send_address_et = null;
    target.send_detailed_address_et = null;
    target.receive_name_et = null;
    target.receive_phone_et = null;
    target.receive_address_et = null;
    target.receive_detailed_address_et = null;
    target.distance_tv = null;
    target.weight_et = null;
    target.goods_et = null;
    target.services_et = null;
    target.coupons_tv = null;
    target.coupons_layout = null;
    target.pay_et = null;
    target.note_tv = null;
    target.note_et = null;

    // Each kept view has its listener removed before the reference is dropped, so the anonymous
    // listeners stop holding the activity.
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
  }
}
