/*
 * Connects CommissionActivity's annotated fields to views in its layout and routes taps on both
 * left_bar and time_img to viewsOnclick, which tells them apart by id. The constructor resolves
 * each id under the given root into the activity's fields. unbind later nulls the same fields and
 * detaches both listeners. Every field listed here must exist in the layout with the stated type,
 * and each instance can be unbound only once.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorberex.express.R;

public class CommissionActivity_ViewBinding implements Unbinder {
	private CommissionActivity target;

	private View leftBarView;
	private View timeImgView;

	/**
	 * Binds against the decor view, so any view in the window can be found.
	 */
	public CommissionActivity_ViewBinding(CommissionActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
		this.target = target;

		View view;
		target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
		target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
		target.today_income_tv = Utils.findRequiredViewAsType(source, R.id.today_income_tv, "field 'today_income_tv'", TextView.class);
		target.month_commission_tv = Utils.findRequiredViewAsType(source, R.id.month_commission_tv, "field 'month_commission_tv'", TextView.class);
		target.total_amount_tv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'total_amount_tv'", TextView.class);
		target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
		target.income_tv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'income_tv'", TextView.class);
		target.spending_tv = Utils.findRequiredViewAsType(source, R.id.spending_tv, "field 'spending_tv'", TextView.class);
		target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
		// A missing id or a view of another class raises an exception naming the field, so binding
		// fails at once rather than at first use.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
		leftBarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnclick(p0);
			}
		});
		// The local view variable is reused for the second click target. Each target is also kept
		// in its own field so unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.time_img, "method 'viewsOnclick'");
		timeImgView = view;
		// Both listeners call the same method; only the view passed as p0 differs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		CommissionActivity target = this.target;
		// A second unbind throws, because the first call sets target to null right after this
		// check.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.title_bar = null;
		target.amount_tv = null;
		target.today_income_tv = null;
		target.month_commission_tv = null;
		target.total_amount_tv = null;
		target.time_tv = null;
		target.income_tv = null;
		target.spending_tv = null;
		target.recycler_view = null;
		target.refreshLayout = null;

		leftBarView.setOnClickListener(null);
		leftBarView = null;
		timeImgView.setOnClickListener(null);
		timeImgView = null;
	}
}
