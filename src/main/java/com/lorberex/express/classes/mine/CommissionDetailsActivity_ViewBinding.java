/*
 * Connects CommissionDetailsActivity's annotated label fields to views in its layout and sends
 * taps on left_bar to viewsOnclick, which closes the screen. The constructor fills the six fields
 * from the given root. unbind nulls them, removes the click listener, and throws if called a
 * second time.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberex.express.R;

public class CommissionDetailsActivity_ViewBinding implements Unbinder {
	private CommissionDetailsActivity target;

	private View leftBarView;

	/**
	 * Using the decor view as the root lets lookups reach any view in the activity's window.
	 */
	public CommissionDetailsActivity_ViewBinding(CommissionDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CommissionDetailsActivity_ViewBinding(final CommissionDetailsActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws, naming the field, if the id is absent or the view is not a TextView,
		// so the layout must keep all six ids.
		target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
		target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
		target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
		target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
		target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
		target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
		// The description string, naming viewsOnclick, goes into the exception message if left_bar
		// is missing.
		view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
		leftBarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		CommissionDetailsActivity target = this.target;
		if (target == null) {
			// Reaching here means unbind already ran on this instance, since the first call nulls
			// target just below.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.title_bar = null;
		target.type_tv = null;
		target.amount_tv = null;
		target.state_tv = null;
		target.time_tv = null;
		target.num_tv = null;

		// The listener is detached before the reference is dropped, so the view no longer calls
		// into the activity after unbinding.
		leftBarView.setOnClickListener(null);
		leftBarView = null;
	}
}
