/*
 * Attaches CustomScanActivity's view fields and its click handler to views found in a layout, and
 * releases them on unbind. Views are looked up by id, and a missing view fails the lookup.
 * left_bar and flash_imv are stored in fields and wired to viewsOnclick, while photo_imv and
 * input_imv only receive the click listener. Every click passes through a debouncing listener, and
 * each clickable view is kept in its own field so unbind can clear its listener. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class CustomScanActivity_ViewBinding implements Unbinder {
    private CustomScanActivity target;

    private View view7f09016d;
    private View view7f090125;
    private View view7f090219;
    private View view7f09014d;

    public CustomScanActivity_ViewBinding(CustomScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomScanActivity_ViewBinding(final CustomScanActivity target, View source) {
        this.target = target;

        View view;
        // The lookup message names both the field and the method because this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
        // castView checks that the found view is an ImageView before it is assigned.
        target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnclick(p0);
            }
        });
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
        // line_v is typed as a plain View, so no cast is needed.
        target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.flash_imv, "field 'flash_imv' and method 'viewsOnclick'");
        target.flash_imv = Utils.castView(view, R.id.flash_imv, "field 'flash_imv'", ImageView.class);
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnclick(p0);
            }
        });
        // Bound only for clicks; the activity holds no field for this view.
        view = Utils.findRequiredView(source, R.id.photo_imv, "method 'viewsOnclick'");
        view7f090219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_imv, "method 'viewsOnclick'");
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the check above catches any repeat call.
        this.target = null;

        target.left_bar = null;
        target.title_bar = null;
        target.line_v = null;
        target.toolbar = null;
        target.flash_imv = null;

        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
    }
}
