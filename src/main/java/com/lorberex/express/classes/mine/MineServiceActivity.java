/*
 * Shows the customer-service screen. On start it fetches the service contact list, copies the
 * first entry into the shared BaseApplication.userInforModel and shows its phone number. Tapping
 * the phone row goes through ProjectInforUtil.checkReadPermission: when that returns true the call
 * starts at once, and otherwise onRequestPermissionsResult places it. Both paths dial the
 * servicer_tell field, so they depend on the request having succeeded first. The service_wc_stv
 * row opens MineServiceCodeActivity, which reads the model filled here.
 */
package com.lorberex.express.classes.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dou361.dialogui.DialogUIUtils;
import com.lzy.okgo.model.Response;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.other.common.model.UserInforModel;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.utils.ProjectInforUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineServiceActivity extends BaseActivity{
	
	@BindView(R.id.title_bar)
	TextView title_bar;
	@BindView(R.id.service_phone_stv)
	SuperTextView service_phone_stv;

	/**
	 * Holds null until requestServiceInfo gets a successful response; callPhone dials nothing
	 * until then.
	 */
	private String servicer_tell;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_service;
	}

	@Override
	protected void initView() {
		title_bar.setText("客服中心");
		// The request is asynchronous, so a tap on the phone row before the response arrives finds
		// servicer_tell still null.
		requestServiceInfo();
	}
	
	@OnClick({R.id.left_bar,R.id.service_phone_stv,R.id.service_wc_stv})
	public void viewsOnclick(View view){
		switch (view.getId()){
			case R.id.left_bar:
				finish();
				break;
			case R.id.service_phone_stv:
				// REQUEST_CALL_PERMISSION must equal the request code checked in
				// onRequestPermissionsResult, which also places the call.
				if (ProjectInforUtil.checkReadPermission(MineServiceActivity.this,Manifest.permission.CALL_PHONE,BaseApplication.REQUEST_CALL_PERMISSION)){
					callPhone(servicer_tell);
				}
				break;
			case R.id.service_wc_stv:
				startActivity(new Intent(MineServiceActivity.this,MineServiceCodeActivity.class));
				break;
		}
	}
	
	/**
	 * 拨打电话
	 * **/
	private void callPhone(String servicer_tell){
		// No number until the service request has answered: nothing is dialled.
		if (TextUtils.isEmpty(servicer_tell)){
			return;
		}
		// Example: a stored number 4001234567 becomes the URI tel:4001234567, and ACTION_CALL
		// dials it directly instead of opening the dialler.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + servicer_tell));
		// Checked again here because callPhone is reached from both the click path and the
		// permission result, and starting ACTION_CALL without CALL_PHONE throws a
		// SecurityException.
		if (ActivityCompat.checkSelfPermission(MineServiceActivity.this,Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED){
			DialogUIUtils.showToastCenter(R.string.system_call_toast_text);
			return;
		}
		startActivity(intent);
	}
	
	//判断是否有打电话权限
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results for any other request code are ignored here.
		if (requestCode == BaseApplication.REQUEST_CALL_PERMISSION){
			if(permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED){
				//自己的拨打电话
				callPhone(servicer_tell);
			}else {
				DialogUIUtils.showToastCenter(R.string.system_call_toast_text);
			}
		}
	}

	/**
	 * 获取客服信息
	 */
	private void requestServiceInfo() {
		BaseApplication.okGoHttpUtil.nodeInfoListRequest("here_service", new OkGoHttpManager.Callback() {
			@Override
			public void onResponse(String data) {
				try {
					JSONObject jsonObject = new JSONObject(data);
					// result must be stored as an integer in the JSON. Any value other than
					// InterfaceUrl.success leaves the number and the row unchanged.
					int result = (int) jsonObject.get("result");
					if (result == InterfaceUrl.success){
						JSONObject jsonObjectData = new JSONObject(jsonObject.get("data").toString());
						JSONArray jsonArray = (JSONArray) jsonObjectData.get("list");
						// An empty list skips the copy, so the number shown below is whatever the
						// shared model already held, possibly from an earlier visit.
						if (jsonArray.length() > 0){
							UserInforModel userInforModel = BaseApplication.userInforModel;
							JSONObject jsonObjectInfo = (JSONObject) jsonArray.get(0);
							// These setters fill the shared model, which MineServiceCodeActivity reads
							// for its QR image; the courier's own fields stay.
							userInforModel.setService_wx(String.valueOf(jsonObjectInfo.get("wx")));
							userInforModel.setService_name(String.valueOf(jsonObjectInfo.get("name")));
							userInforModel.setService_phone(String.valueOf(jsonObjectInfo.get("phone")));
							userInforModel.setService_call(String.valueOf(jsonObjectInfo.get("phone_call")));
						}

						// The number is read back from the shared model, so the dialled number,
						// the row text and the model all agree.
						servicer_tell = BaseApplication.userInforModel.getService_phone();
						service_phone_stv.setLeftBottomString(servicer_tell);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Response<String> response) {

			}
		});
	}
}
