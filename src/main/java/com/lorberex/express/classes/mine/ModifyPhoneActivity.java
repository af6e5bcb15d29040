/*
 * First step of changing the bound phone number. It shows the current number from
 * BaseApplication.userInforModel, lets the user request an SMS code for it, and sends the number
 * plus the typed code to changePhoneVerificationRequest. On success it opens
 * MineModifyInfoActivity, titled for a phone change. A text watcher on the code field sets whether
 * the finish button is enabled. send_code starts its 60-second countdown only after the server
 * accepts the code request.
 */
package com.lorberex.express.classes.mine;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.lzy.okgo.model.Response;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.countdowntimebtn.CountDownTimerButton;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.RegexUtils;

import org.json.JSONException;
import org.json.JSONObject;

import top.androidman.SuperButton;

public class ModifyPhoneActivity extends BaseActivity {
	
	@BindView(R.id.title_bar)
	TextView title_bar;
	@BindView(R.id.phone_tv)
	TextView phone_tv;
	@BindView(R.id.code_et)
	XEditText code_et;
	@BindView(R.id.send_code)
	CountDownTimerButton send_code;
	@BindView(R.id.finish_sb)
	SuperButton finish_sb;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_phone;
	}

	@Override
	protected void initView() {
		// The screen title comes from the starting intent's title extra.
		title_bar.setText(getIntent().getStringExtra("title"));
		phone_tv.setText(BaseApplication.userInforModel.getUser_tel());
		// Enabled at start even though the code field is empty; the watcher only adjusts the
		// button after the first edit.
		finish_sb.setButtonClickable(true);
		finish_sb.setColorNormal(getResources().getColor(R.color.main_color));
		listenTextChanged(code_et);
		initCountDownBtn();
	}
	
	@OnClick({R.id.left_bar})
	public void viewsOnclick(View view){
		switch (view.getId()){
			case R.id.left_bar:
				finish();
				break;
		}
	}


	private void listenTextChanged(XEditText et_text){
		et_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				NSLog.d("编辑="+editable);
				setLoginSBText();
			}
		});
	}

	/**
	 * 设置登录按钮显示
	 * */
	private void setLoginSBText() {
		// Example: typing one digit makes the text non-empty, so the button turns clickable in
		// main_color; deleting it back to empty greys it with lineOne_color.
		if (!TextUtils.isEmpty(code_et.getText().toString()) && code_et.getText().length() >= 1){
			finish_sb.setButtonClickable(true);
			finish_sb.setColorNormal(getResources().getColor(R.color.main_color));
		}else {
			finish_sb.setButtonClickable(false);
			finish_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
		}
	}

	private void initCountDownBtn(){
		//验证码倒计时
		send_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// phone_tv holds the stored number, so this guards against a missing or malformed
				// value in the user model. An 11-digit value failing RegexUtils.isMobileNO and a
				// value of any other length both show the same format error.
				if (phone_tv.getText().length()==11){
					if (!RegexUtils.isMobileNO(phone_tv.getText().toString())){
						DialogUIUtils.showToastCenter("手机格式错误");
						return;
					}
					//条件齐全发送验证码给指定的号码
					requestPostCode(phone_tv.getText().toString());
				}else {
					DialogUIUtils.showToastCenter("手机格式错误");
				}

			}
		});
	}
	
	/**
	 * 绑定手机号
	 * **/
	public void clicklogin(View view) {

		// Only the stored number's format is checked here; the code field is not, and the server's
		// reply decides.
		if (!RegexUtils.isMobileNO(phone_tv.getText().toString())){
			DialogUIUtils.showToastCenter("手机格式错误");
			return;
		}
		requestPostChangePhone();
	}

	/**
	 * 发送验证码
	 */
	private void requestPostCode(String phone){
		// The loading dialog is dismissed first in both callbacks, whatever the reply.
		final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.sending,true,false,false,false).show();
		BaseApplication.okGoHttpUtil.sendCodeRequest(phone, InterfaceUrl.code_url, new OkGoHttpManager.Callback() {
			@Override
			public void onResponse(String data) {
				loadingDialog.dismiss();
				try {
					JSONObject jsonObject = new JSONObject(data);
					int result = (int) jsonObject.get("result");
					if (result == InterfaceUrl.success){
						//开启计时验证
						send_code.setStartCountDownText(getResources().getString(R.string.resend_code_text));
						// 60*1000 ms in total with 1*1000 ms ticks: the button counts down 60
						// seconds in one-second steps, showing resend_code_text as its start text.
						send_code.startCountDownTimer(60*1000, 1*1000);
					}
					// The server's message is shown for success and failure alike; a reply without
					// a message key throws JSONException and is only logged.
					DialogUIUtils.showToastCenter((String) jsonObject.get("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Response<String> response) {
				loadingDialog.dismiss();
				DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
			}
		});
	}
	
	/**
	 * 更换手机号验证
	 * **/
	private void requestPostChangePhone() {
		final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading,true,false,false,false).show();
		// On success this activity stays open under MineModifyInfoActivity, so going back returns
		// here.
		BaseApplication.okGoHttpUtil.changePhoneVerificationRequest(phone_tv.getText().toString(), code_et.getTextEx(), new OkGoHttpManager.Callback() {
			@Override
			public void onResponse(String data) {
				loadingDialog.dismiss();
				NSLog.d("第一次判断验证码="+data);
				try {
					JSONObject jsonObject = new JSONObject(data);
					int result = (int) jsonObject.get("result");
					if (result == InterfaceUrl.success){
						Intent intent = new Intent(ModifyPhoneActivity.this,MineModifyInfoActivity.class);
						intent.putExtra("title","更换手机号");
						startActivity(intent);
					}else {
						// Any non-success result shows one fixed message; the server's own message
						// is not read.
						DialogUIUtils.showToastCenter("判断错误");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Response<String> response) {
				loadingDialog.dismiss();
				DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
			}
		});
	}

}
