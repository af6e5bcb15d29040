/*
 * Connects ExclusiveCodeActivity's annotated fields to views found by id under a root view, and
 * sends left_bar clicks to viewsOnclick. The constructor looks up and casts each view, throwing if
 * an id is missing or has the wrong type. unbind reverses this by clearing the fields and the
 * click listener. Between the two calls the binding holds the activity and the clickable view, and
 * unbind may run only once.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExclusiveCodeActivity_ViewBinding implements Unbinder {
    private ExclusiveCodeActivity target;

    private View leftBarClick;

    public ExclusiveCodeActivity_ViewBinding(ExclusiveCodeActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ExclusiveCodeActivity_ViewBinding(final ExclusiveCodeActivity target, View source) {
        this.target = target;
        View viewSource;
        // left_bar serves both as a field and as a click source, so one lookup feeds both the cast
        // and the listener. The description text appears in the exception if the id is absent.
        viewSource = Utils.findRequiredView(source, R.id.left_bar, "field 'left_bar' and method 'viewsOnclick'");
        target.left_bar = Utils.castView(viewSource, R.id.left_bar, "field 'left_bar'", ImageView.class);
        // Kept so unbind can detach the listener after the activity's field has been cleared.
        leftBarClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
        target.line_v = Utils.findRequiredView(source, R.id.line_v, "field 'line_v'");

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.avatar_img = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatar_img'", CircleImageView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.code_img = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'code_img'", ImageView.class);

    }


    @Override
    public void unbind() {
        ExclusiveCodeActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.left_bar = null;
        target.title_bar = null;
        target.line_v = null;

        target.toolbar = null;
        target.avatar_img = null;
        target.name_tv = null;
        target.code_img = null;

        leftBarClick.setOnClickListener(null);
        leftBarClick = null;
    }
}
