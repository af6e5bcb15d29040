package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class DetailsPrintActivity_ViewBinding implements Unbinder {
  private DetailsPrintActivity target;

  private View viewLeftBar;
  private View viewPrinterLayout;
  private View viewPrintTv;

  public DetailsPrintActivity_ViewBinding(DetailsPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsPrintActivity_ViewBinding(final DetailsPrintActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.end_address_tv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'end_address_tv'", TextView.class);
    target.printer_tv = Utils.findRequiredViewAsType(source, R.id.printer_tv, "field 'printer_tv'", TextView.class);
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // pickers or start two prints.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsOnclick(p0);
      }
    };
    viewLeftBar = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
    viewLeftBar.setOnClickListener(click);
    viewPrinterLayout = Utils.findRequiredView(source, R.id.printer_layout, "method 'viewsOnclick'");
    viewPrinterLayout.setOnClickListener(click);
    viewPrintTv = Utils.findRequiredView(source, R.id.print_tv, "method 'viewsOnclick'");
    viewPrintTv.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    DetailsPrintActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.num_tv = null;
    target.start_address_tv = null;
    target.end_address_tv = null;
    target.printer_tv = null;

    // The listeners are removed so these views no longer reach the activity through them.
    viewLeftBar.setOnClickListener(null);
    viewLeftBar = null;
    viewPrinterLayout.setOnClickListener(null);
    viewPrinterLayout = null;
    viewPrintTv.setOnClickListener(null);
    viewPrintTv = null;
  }
}
