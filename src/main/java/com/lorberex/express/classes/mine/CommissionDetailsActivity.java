package com.lorberex.express.classes.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.mine.model.CommissionModel;

/**
 * Shows one commission record passed from the list screen. initView parses the JSON string in the
 * "model" extra with Gson, so that extra must hold a serialized CommissionModel. It then fills the
 * type, amount, status, time and order-id labels; the amount label shows getPay_type_str with a
 * yuan suffix. Tapping left_bar closes the screen.
 */
public class CommissionDetailsActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	TextView title_bar;

	@BindView(R.id.type_tv)
	TextView type_tv;
	@BindView(R.id.amount_tv)
	TextView amount_tv;
	@BindView(R.id.state_tv)
	TextView state_tv;
	@BindView(R.id.time_tv)
	TextView time_tv;
	@BindView(R.id.num_tv)
	TextView num_tv;

	private CommissionModel commissionModel;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_commission_details;
	}

	@Override
	protected void initView() {
		title_bar.setText("账单详情");

		String modelStr = getIntent().getStringExtra("model");
		commissionModel = new Gson().fromJson(modelStr,CommissionModel.class);

		type_tv.setText("类型："+commissionModel.getTrade_type_str());
		amount_tv.setText(commissionModel.getPay_type_str()+"元");
		state_tv.setText(commissionModel.getTrade_status_str());
		time_tv.setText(commissionModel.getCreate_time());
		num_tv.setText(commissionModel.getOrder_id());
	}

	/**
	 * 按键监听
	 */
	@OnClick({R.id.left_bar})
	public void viewsOnclick(View view){
		if(view.getId()==R.id.left_bar){
			finish();
		}
	}
}
