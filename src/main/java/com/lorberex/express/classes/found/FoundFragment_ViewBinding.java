/*
 * Fills FoundFragment's five view fields from a layout and clears them again on unbind. The
 * constructor looks up each id in source, and every lookup except line_v's also checks the view's
 * type. A missing id makes findRequiredView fail with a message that names the field. unbind nulls
 * target before clearing the fields, so a second call throws.
 */
package com.lorberex.express.classes.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberex.express.R;

/**
 * 发现
 */
public class FoundFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    private FoundFragment target;

    public FoundFragment_ViewBinding(FoundFragment target, View source) {
        this.target = target;

        target.left_bar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'left_bar'", ImageView.class);
        // Declared as a plain View, so no type check is needed.
        target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FoundFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left_bar = null;
        target.line_v = null;
        target.title_bar = null;
        target.toolbar = null;
        target.recycler_view = null;
    }
}
