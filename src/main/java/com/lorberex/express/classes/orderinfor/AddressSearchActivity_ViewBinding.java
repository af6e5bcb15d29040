/*
 * Connects AddressSearchActivity's view fields and its back-button handler to views in a layout,
 * and undoes the connection on unbind. The one-argument constructor uses the activity's window
 * decor view as the source. The two-argument one looks up the title, the search box and the list
 * by id, failing if any of them is missing, and routes left_bar clicks to viewsOnclick through a
 * debouncing listener. unbind clears the fields and the listener and throws IllegalStateException
 * if it is called again.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.lorberex.express.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
    private AddressSearchActivity target;

    private View view7f09016d;

    public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
        this.target = target;

        View view;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
        target.search_bar_et = Utils.findRequiredViewAsType(source, R.id.search_bar_et, "field 'search_bar_et'", XEditText.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
        // Kept so that unbind can remove the listener from this same view.
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.search_bar_et = null;
        target.recycler_view = null;

        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
    }
}
