/*
 * Binds ReserveOrderActivity's title, list and refresh views from a root view, the window's decor
 * view by default, and sends back-arrow clicks to viewsOnclick. unbind may run once; it clears
 * those fields and removes the back-arrow listener so the view no longer points back at the
 * activity.
 */
package com.lorberex.express.classes.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorberex.express.R;

public class ReserveOrderActivity_ViewBinding implements Unbinder {
    private ReserveOrderActivity target;
    private View view7f09016d;

    public ReserveOrderActivity_ViewBinding(ReserveOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReserveOrderActivity_ViewBinding(ReserveOrderActivity target, View source) {
        this.target = target;

        View view;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // left_bar has no field on the activity, only the click method, so the view is looked up
        // just to attach the listener and is kept in view7f09016d for unbind.
        view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
        view7f09016d = view;
        // Debounced, so a quick run of taps reaches viewsOnclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReserveOrderActivity target = this.target;
        // A second call fails here, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.recycler_view = null;
        target.refreshLayout = null;

        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
    }
}
