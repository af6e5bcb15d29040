/*
 * Attaches OrderDetailsActivity's view fields and click handler to its layout and detaches them
 * again. Five views are both a field and a click target: each is found once with findRequiredView,
 * cast into its field with castView and given a listener. Plain fields use findRequiredViewAsType,
 * and four click-only views are kept only in this binding. Every click target has its own
 * debouncing listener that forwards to viewsOnclick, and unbind clears all fields and listeners in
 * one pass.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

/**
 * Binds the 21 fields of OrderDetailsActivity and routes its nine click targets into viewsOnclick.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null is what marks the bindings as cleared.
   */
  private OrderDetailsActivity target;
  /**
   * These nine fields hold the click targets so unbind can detach their listeners. Four of them
   * have no matching field in the activity.
   */
  private View checkDetailsLayoutView;
  private View leftBarView;
  private View receiveRightImgView;
  private View packUpTvView;
  private View rightBarImgView;
  private View sendAddressTvView;
  private View receiveAddressTvView;
  private View sendRightImgView;
  private View signTvView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searching from the decor view finds ids anywhere in the window, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that is both a field and a click target, so each of those
    // views is searched only once.
    View view;
    view = Utils.findRequiredView(source, R.id.right_bar_img, "field 'right_bar_img' and method 'viewsOnclick'");
    // castView throws if right_bar_img is not an ImageView, naming the field in the message.
    target.right_bar_img = Utils.castView(view, R.id.right_bar_img, "field 'right_bar_img'", ImageView.class);
    rightBarImgView = view;
    // Each target gets its own DebouncingOnClickListener instance, unlike the shared listener of
    // the print screens. All of them call the same viewsOnclick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
    target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
    leftBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    // line_v is bound as a plain View with no cast, so a view of any type with that id works.
    target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
    // The field type is android.widget.Toolbar, so the layout must use the framework toolbar
    // rather than the AndroidX one.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.send_name_tv = Utils.findRequiredViewAsType(source, R.id.send_name_tv, "field 'send_name_tv'", TextView.class);
    target.send_phone_tv = Utils.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'send_phone_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_address_tv, "field 'send_address_tv' and method 'viewsOnclick'");
    target.send_address_tv = Utils.castView(view, R.id.send_address_tv, "field 'send_address_tv'", TextView.class);
    sendAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.receive_name_tv = Utils.findRequiredViewAsType(source, R.id.receive_name_tv, "field 'receive_name_tv'", TextView.class);
    target.receive_phone_tv = Utils.findRequiredViewAsType(source, R.id.receive_phone_tv, "field 'receive_phone_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_address_tv, "field 'receive_address_tv' and method 'viewsOnclick'");
    target.receive_address_tv = Utils.castView(view, R.id.receive_address_tv, "field 'receive_address_tv'", TextView.class);
    receiveAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    // The androidx RecyclerView type is required here; another list type under this id throws.
    target.timeline_recycler = Utils.findRequiredViewAsType(source, R.id.timeline_recycler, "field 'timeline_recycler'", RecyclerView.class);
    target.weight_tv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    target.goods_type_tv = Utils.findRequiredViewAsType(source, R.id.goods_type_tv, "field 'goods_type_tv'", TextView.class);
    target.arrow_imv = Utils.findRequiredViewAsType(source, R.id.arrow_imv, "field 'arrow_imv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_tv, "field 'sign_tv' and method 'viewsOnclick'");
    // sign_tv is both a field the activity can change and a click target sending its taps to
    // viewsOnclick.
    target.sign_tv = Utils.castView(view, R.id.sign_tv, "field 'sign_tv'", TextView.class);
    signTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    target.payment_tv = Utils.findRequiredViewAsType(source, R.id.payment_tv, "field 'payment_tv'", TextView.class);
    // bottom_layout must be a RelativeLayout and trajectory_layout a LinearLayout, or a subclass
    // of each, or binding throws.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    target.trajectory_layout = Utils.findRequiredViewAsType(source, R.id.trajectory_layout, "field 'trajectory_layout'", LinearLayout.class);
    // The clicks below have no field in the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.check_details_layout, "method 'viewsOnclick'");
    // Stored only in this binding; the listener is the only link from this view to the activity.
    checkDetailsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    // The lookup messages for these views name only the method, because no field exists for them.
    view = Utils.findRequiredView(source, R.id.receive_right_img, "method 'viewsOnclick'");
    receiveRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack_up_tv, "method 'viewsOnclick'");
    packUpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_right_img, "method 'viewsOnclick'");
    sendRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // The target is checked before anything is cleared, so a second unbind throws without touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these 21 fields sees null until the activity
    // is bound again.
    target.right_bar_img = null;
    target.left_bar = null;
    target.title_bar = null;
    target.line_v = null;
    target.toolbar = null;
    target.num_tv = null;
    target.state_tv = null;
    target.send_name_tv = null;
    target.send_phone_tv = null;
    target.send_address_tv = null;
    target.receive_name_tv = null;
    target.receive_phone_tv = null;
    target.receive_address_tv = null;
    target.timeline_recycler = null;
    target.weight_tv = null;
    target.goods_type_tv = null;
    target.arrow_imv = null;
    target.sign_tv = null;
    target.payment_tv = null;
    target.bottom_layout = null;
    target.trajectory_layout = null;

    // Each of the nine stored click views has its listener removed, so every setOnClickListener
    // above has a release here; a new click target needs both.
    checkDetailsLayoutView.setOnClickListener(null);
    checkDetailsLayoutView = null;
    leftBarView.setOnClickListener(null);
    leftBarView = null;
    receiveRightImgView.setOnClickListener(null);
    receiveRightImgView = null;
    packUpTvView.setOnClickListener(null);
    packUpTvView = null;
    rightBarImgView.setOnClickListener(null);
    rightBarImgView = null;
    sendAddressTvView.setOnClickListener(null);
    sendAddressTvView = null;
    receiveAddressTvView.setOnClickListener(null);
    receiveAddressTvView = null;
    sendRightImgView.setOnClickListener(null);
    sendRightImgView = null;
    signTvView.setOnClickListener(null);
    signTvView = null;
  }
}
