/*
 * Shows the user's wallet totals and a paged list of commission records for a date range. initView
 * sets a default range ending today, prepares the list and its refresh handlers, then loads page
 * one; the wallet summary is requested at the end of list setup. Picking a new range in the
 * calendar screen reloads from page one. Pull-to-refresh also reloads, while load-more appends the
 * page held in current. Withdrawal checks that a payment password exists and that some amount is
 * available, and tapping an item opens a detail screen with that record serialized as JSON.
 */
package com.lorberex.express.classes.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.express.R;
import com.lorberex.express.adapter.CommissionListAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.mine.model.CommissionModel;
import com.lorberex.express.other.toolclass.calendar.CalendarActivity;
import com.lorberex.express.other.toolclass.utils.MethodsUtil;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 方法功能：佣金
 */

public class CommissionActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	TextView title_bar;

	@BindView(R.id.amount_tv)
	TextView amount_tv;
	@BindView(R.id.today_income_tv)
	TextView today_income_tv;
	@BindView(R.id.month_commission_tv)
	TextView month_commission_tv;
	@BindView(R.id.total_amount_tv)
	TextView total_amount_tv;
	@BindView(R.id.time_tv)
	TextView time_tv;
	@BindView(R.id.income_tv)
	TextView income_tv;
	@BindView(R.id.spending_tv)
	TextView spending_tv;
	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * Next page number to request. requestCommissionListData resets it to 1, and it advances only
	 * when a response contains items.
	 */
	private int current = 1;
	private View emptyView;
	private String startStr,endStr;
	private CommissionListAdapter commissionListAdapter;
	/**
	 * Starts as an empty model so clickWithdrawal has something to read before the wallet response
	 * replaces it.
	 */
	private CommissionModel commissionModel = new CommissionModel();
	/**
	 * The adapter is built on this same list, so responses change it in place and then call
	 * notifyDataSetChanged.
	 */
	private List<CommissionModel> commissionList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_commission;
	}

	/**
	 * 初始化页面
	 */
	@Override
	protected void initView() {
		title_bar.setText(R.string.commission_title_text);

		// The range and the adapter with its empty view are set up before the first request. The
		// request reads startStr and endStr, and its callback uses the adapter and emptyView.
		initCalendarView();
		initRecyclerViewView();
		requestCommissionListData();
	}

	@OnClick({R.id.left_bar,R.id.time_img})
	public void viewsOnclick(View view){
		switch (view.getId()){
			case R.id.left_bar:
				finish();
				break;
			case R.id.time_img:
				// The request code is 2000, but onActivityResult acts on a result code of 2000, so
				// the calendar screen must finish with that code.
				startActivityForResult(new Intent(
						CommissionActivity.this,CalendarActivity.class),2000);
				break;
		}
	}

	public void clickWithdrawal(View view){
		// A pay_pass_state of 0 opens the password dialog instead of the withdrawal screen.
		if(BaseApplication.userInforModel.getPay_pass_state()==0){
			MethodsUtil.passWordShow(getSupportFragmentManager(),CommissionActivity.this);
		}else if(commissionModel.getAvailable()==null||commissionModel.getAvailable().doubleValue()==0.0){
			DialogUIUtils.showToastCenter(R.string.no_amount_withdraw_text);
		}else{
			Intent intent = new Intent(CommissionActivity.this,WithdrawalActivity.class);
			intent.putExtra("model",new Gson().toJson(commissionModel));
			startActivity(intent);
		}
	}

	/**
	 * 初始化时间
	 */
	private void initCalendarView(){
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1. Month 3 and day 5 are padded to 03 and 05,
		// so the end date reads year-03-05.
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		String dayStr,monthStr;
		if(day<10){
			dayStr = "0"+day;
		}else{
			dayStr = String.valueOf(day);
		}

		if(month<10){
			monthStr = "0"+month;
		}else{
			monthStr = String.valueOf(month);
		}

		// The start of the default range is fixed; only its end follows the current date.
		startStr = "2020-04-02";
		endStr = year+"-"+monthStr+"-"+dayStr;
		time_tv.setText(String.format("%s 至 %s",startStr,endStr));
	}

	/**
	 * 初始化列表
	 */
	private void initRecyclerViewView(){
		recycler_view.setLayoutManager(new LinearLayoutManager(CommissionActivity.this,LinearLayoutManager.VERTICAL,false));
		emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(),false);
		commissionListAdapter = new CommissionListAdapter(commissionList);
		commissionListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		recycler_view.setAdapter(commissionListAdapter);
		commissionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes commissionList directly, which matches the adapter's rows
				// because both share the list.
				CommissionModel model = commissionList.get(position);
				Intent intent =new Intent(CommissionActivity.this,CommissionDetailsActivity.class);
				intent.putExtra("model",new Gson().toJson(model));
				startActivity(intent);
			}
		});

		if (refreshLayout != null) {
			refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
				@Override
				public void onRefresh(final RefreshLayout refreshLayout) {
					// Each handler waits 500 ms, issues its request, then ends the refresh or
					// load-more animation right after the request call returns, without waiting
					// for the response callback.
					refreshLayout.getLayout().postDelayed(new Runnable() {
						@Override
						public void run() {
							requestCommissionListData();
							refreshLayout.finishRefresh();
						}
					}, 500);
				}

				@Override
				public void onLoadMore(final RefreshLayout refreshLayout) {
					refreshLayout.getLayout().postDelayed(new Runnable() {
						@Override
						public void run() {
							requestCommissionMoreData();
							refreshLayout.finishLoadMore();
						}
					}, 500);
				}
			});
		}

		requestWalletData();
	}

	/**
	 * 获取选择时间
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 2000 is handled, and the returned intent must carry startStr and
		// endStr extras.
		if(resultCode==2000){
			startStr = data.getStringExtra("startStr");
			endStr = data.getStringExtra("endStr");
			time_tv.setText(startStr+" 至 "+endStr);
			requestCommissionListData();
		}
	}

	/**
	 * 获取钱包相关数据
	 */
	private void requestWalletData(){
		NetworkMethodsUtil.requestWalletData(new NetworkMethodsUtil.CallCommissionModelBack() {
			@Override
			public void resultModel(CommissionModel model) {
				commissionModel = model;
				// Each of the four amounts is prefixed with the currency string resource.
				amount_tv.setText(String.format("%s%s",getResources().getString(R.string.rmb_single_text),commissionModel.getAvailable()));
				today_income_tv.setText(String.format("%s%s",getResources().getString(R.string.rmb_single_text),commissionModel.getDay_in()));
				month_commission_tv.setText(String.format("%s%s",getResources().getString(R.string.rmb_single_text),commissionModel.getMouth_in()));
				total_amount_tv.setText(String.format("%s%s",getResources().getString(R.string.rmb_single_text),commissionModel.getTotal_amount()));
			}
		});
	}

	/**
	 * 获取佣金列表
	 */
	private void requestCommissionListData(){
		// Resetting to 1 makes a refresh or a new date range start over. The list itself is
		// cleared only when the response arrives.
		current = 1;
		NetworkMethodsUtil.requestCommissionListData(startStr, endStr, current, new NetworkMethodsUtil.CallCommissionListBack() {
			@Override
			public void resultModel(List<CommissionModel> modelList, CommissionModel model) {
				commissionList.clear();
				// An empty first page shows emptyView and leaves current at 1. For example, page
				// one with ten items sets current to 2 for the next load-more.
				if(modelList.size()>0){
					current++;
					commissionList.addAll(modelList);
				}else{
					commissionListAdapter.setEmptyView(emptyView);
				}
				// The income and spending totals come from the separate model argument, not from
				// the list items.
				income_tv.setText(String.format("%s%s",getResources().getString(R.string.income_text),model.getAmount_in()));
				spending_tv.setText(String.format("%s%s",getResources().getString(R.string.spending_text),model.getAmount_out()));
				commissionListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 加载更多列表
	 */
	private void requestCommissionMoreData(){
		NetworkMethodsUtil.requestCommissionListData(startStr, endStr, current, new NetworkMethodsUtil.CallCommissionListBack() {
			@Override
			public void resultModel(List<CommissionModel> modelList, CommissionModel model) {
				// Nothing is cleared here and new items are appended. An empty page leaves current
				// unchanged, so the next load-more asks for the same page again.
				if(modelList.size()>0){
					current++;
					commissionList.addAll(modelList);
				}
				commissionListAdapter.notifyDataSetChanged();
			}
		});
	}
}
