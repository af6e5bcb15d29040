/*
 * Connects ChangePayPWActivity's annotated fields to views in its layout and routes taps on
 * left_bar to viewsOnclick. The constructor looks up each id under the given root and stores the
 * result in the activity's matching field. unbind nulls those fields and detaches the click
 * listener, and it can run only once per instance.
 */
package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.countdowntimebtn.CountDownTimerButton;

import top.androidman.SuperButton;

public class ChangePayPWActivity_ViewBinding implements Unbinder {
	private ChangePayPWActivity target;

	private View leftBarView;

	/**
	 * Uses the window's decor view as the root, so lookups reach any view in the activity's
	 * content.
	 */
	public ChangePayPWActivity_ViewBinding(ChangePayPWActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChangePayPWActivity_ViewBinding(final ChangePayPWActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws an exception naming the field if the id is missing or the
		// view has another type, so layout changes must keep these ids and classes.
		target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TextView.class);
		target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
		target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", XEditText.class);
		target.passw_et = Utils.findRequiredViewAsType(source, R.id.passw_et, "field 'passw_et'", XEditText.class);
		target.confirm_passw_et = Utils.findRequiredViewAsType(source, R.id.confirm_passw_et, "field 'confirm_passw_et'", XEditText.class);
		target.send_code = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'send_code'", CountDownTimerButton.class);
		target.confirm_sb = Utils.findRequiredViewAsType(source, R.id.confirm_sb, "field 'confirm_sb'", SuperButton.class);
		view = Utils.findRequiredView(source, R.id.left_bar, "method 'viewsOnclick'");
		leftBarView = view;
		// DebouncingOnClickListener drops rapid repeated taps before forwarding one to
		// viewsOnclick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewsOnclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ChangePayPWActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first means a second unbind call hits the check above and throws.
		this.target = null;

		target.title_bar = null;
		target.phone_tv = null;
		target.code_et = null;
		target.passw_et = null;
		target.confirm_passw_et = null;
		target.send_code = null;
		target.confirm_sb = null;

		// leftBarView is kept only so its listener can be removed here.
		leftBarView.setOnClickListener(null);
		leftBarView = null;
	}
}
