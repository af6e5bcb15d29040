package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

/**
 * Looks up DocumentsPrintActivity's title, printer label and recycler view in the layout and
 * assigns them to its fields. The back button, printer row and print button get one shared
 * listener that forwards to viewsOnclick. unbind clears the fields and listeners and forgets the
 * target; the three click views are kept only so their listeners can be removed.
 */
public class DocumentsPrintActivity_ViewBinding implements Unbinder {
  private DocumentsPrintActivity target;

  private View viewLeftBar;
  private View viewPrinterLayout;
  private View viewPrintTv;

  public DocumentsPrintActivity_ViewBinding(DocumentsPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentsPrintActivity_ViewBinding(final DocumentsPrintActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
    target.printer_tv = Utils.findRequiredViewAsType(source, R.id.printer_tv, "field 'printer_tv'", TextView.class);
    // Must be a RecyclerView; a missing view, or one of another type, throws with the quoted field
    // name.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // One debouncing listener for all three targets ignores rapid repeat clicks, so a double tap
    // does not start two prints.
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
    DocumentsPrintActivity target = this.target;
    // The target is checked before anything is cleared, so a second unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.printer_tv = null;
    target.recycler_view = null;

    // The listeners are detached so the views stop reaching the activity through them.
    viewLeftBar.setOnClickListener(null);
    viewLeftBar = null;
    viewPrinterLayout.setOnClickListener(null);
    viewPrinterLayout = null;
    viewPrintTv.setOnClickListener(null);
    viewPrintTv = null;
  }
}
