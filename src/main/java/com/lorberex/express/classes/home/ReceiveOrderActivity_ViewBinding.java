/*
 * Binds ReceiveOrderActivity's view fields from a root view and routes back-arrow clicks to its
 * viewsOnclick handler, and unbind undoes both. The one-argument constructor uses the activity
 * window's decor view as that root. unbind may run only once; it nulls the activity's fields and
 * detaches the stored click listener so the view no longer points back at the activity.
 */
package com.lorberex.express.classes.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReceiveOrderActivity_ViewBinding implements Unbinder {
    private ReceiveOrderActivity target;
    private View view7f09016d;

    public ReceiveOrderActivity_ViewBinding(ReceiveOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveOrderActivity_ViewBinding(ReceiveOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks left_bar, and castView then checks that it
        // is an ImageView; the view is kept in view7f09016d so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
        target.left_bar = Utils.castView(view, R.id.left_bar, "field 'left_bar'", ImageView.class);
        view7f09016d = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap calls viewsOnclick, and so finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnclick(p0);
            }
        });
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
        target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ReceiveOrderActivity target = this.target;
        // A second unbind fails here, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left_bar = null;
        target.title_bar = null;
        target.line_v = null;
        target.toolbar = null;
        target.magic_indicator = null;
        target.view_pager = null;

        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
    }
}
