/*
 * Binds MineAboutActivity's title_bar and title_tv fields by id and forwards clicks on left_bar to
 * viewsOnclick; unbind clears both fields and detaches the listener. left_bar is looked up only
 * for its click, so the activity has no field for it and backClick holds the only reference.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class MineAboutActivity_ViewBinding implements Unbinder {
    private MineAboutActivity target;

    private View backClick;

    public MineAboutActivity_ViewBinding(MineAboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineAboutActivity_ViewBinding(final MineAboutActivity target, View source) {
        this.target = target;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        View viewSource;
        // A missing left_bar throws, and the description names the method that needed it.
        viewSource = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
        backClick = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewSource) {
                target.viewsOnclick(viewSource);
            }
        });
    }

    @Override
    public void unbind() {
        MineAboutActivity target = this.target;
        // A second call throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_bar = null;
        target.title_tv = null;

        // Removing the listener stops it from calling viewsOnclick on an activity whose bindings
        // are gone.
        backClick.setOnClickListener(null);
        backClick = null;
    }
}
