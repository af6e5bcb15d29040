/*
 * Lets the user reset their payment password by phone verification. initView shows the stored
 * phone number, wires the send-code button, and attaches input filters and change listeners to the
 * three fields. Sending a code needs an 11-character number that passes RegexUtils.isMobileNO.
 * Confirming needs a non-empty code and two identical passwords of at least six characters, then
 * passes phone, code and password to NetworkMethodsUtil. Every edit re-evaluates all three fields
 * to enable or disable the confirm button and set its color.
 */
package com.lorberex.express.classes.mine;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.toolclass.countdowntimebtn.CountDownTimerButton;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;
import com.lorberex.express.other.toolclass.utils.RegexUtils;

import top.androidman.SuperButton;

/**
 * 方法功能：修改支付密码
 */

public class ChangePayPWActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	TextView title_bar;
	@BindView(R.id.phone_tv)
	TextView phone_tv;
	@BindView(R.id.code_et)
	XEditText code_et;
	@BindView(R.id.passw_et)
	XEditText passw_et;
	@BindView(R.id.confirm_passw_et)
	XEditText confirm_passw_et;
	@BindView(R.id.send_code)
	CountDownTimerButton send_code;
	@BindView(R.id.confirm_sb)
	SuperButton confirm_sb;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_pay_p_w;
	}

	@Override
	protected void initView() {
		title_bar.setText(R.string.paypassword_change_text);

		// The phone number comes from the app-wide user model rather than being typed, so the
		// send-code checks below validate this stored value.
		phone_tv.setText(BaseApplication.userInforModel.getUser_tel());

		initCountDownBtn();
		listenEditTextChanges();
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

	private void initCountDownBtn(){
		send_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Length is checked first, so a number of the wrong length gets the 11-digit
				// message rather than the format-error message.
				if(phone_tv.getText().length()==11){
					if(RegexUtils.isMobileNO(phone_tv.getText().toString())){
						//发送验证码
						requestPostCode(phone_tv.getText().toString());
					}else{
						DialogUIUtils.showToastCenter(R.string.phone_error_text);
					}
				}else{
					DialogUIUtils.showToastCenter(R.string.please_enter_11_text);
				}
			}
		});
	}

	public void clickConfirm(View view){
		if(code_et.getText().length()<1){
			DialogUIUtils.showToastCenter(R.string.please_code_text);
			return;
		}
		// The input filter from listenEditTextChanges stops insertion past six characters, so
		// together with this check each password ends up exactly six characters long.
		if(passw_et.getText().length()<6||confirm_passw_et.getText().length()<6){
			DialogUIUtils.showToastCenter(R.string.please_enter_6_text);
			return;
		}
		if(!passw_et.getText().toString().equals(confirm_passw_et.getText().toString())){
			DialogUIUtils.showToastCenter(R.string.passwords_different_text);
			return;
		}
		requestResPayPassData(phone_tv.getText().toString(),code_et.getTextEx(),passw_et.getTextEx());
	}

    private void listenEditTextChanges(){
        // A limit of 5 still allows six characters, because the filter rejects an edit only when
        // its replaced range ends past index 5. Typing at position 5 is accepted, while typing at
        // position 6 is not.
        inputLengthRestrictions(passw_et,5,getResources().getString(R.string.max_6_text));
        inputLengthRestrictions(confirm_passw_et,5,getResources().getString(R.string.max_6_text));
        listenTextChanged(code_et,passw_et,confirm_passw_et);

    }

	/**
	 * setFilters installs this single filter as the field's whole filter list, replacing any
	 * filters set on it earlier.
	 */
	private void inputLengthRestrictions(XEditText xEditText,int length,String mess){
		xEditText.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// dend is where the replaced range ends in the current text. For example, with six
				// characters already entered, appending gives dend 6, which is over 5, so the
				// toast shows and the emptied source drops the typed text.
				if (dend>length) {
					DialogUIUtils.showToastCenter(mess);
					source = "";
				}
				return source;
			}
		}});
	}

	private void listenTextChanged(XEditText etVerCode, XEditText password, XEditText confirmPassword) {
		textChangedListener(etVerCode);
		textChangedListener(password);
		textChangedListener(confirmPassword);
	}

	private void textChangedListener(XEditText xEditText){
		PermissionsMethodsUtil.textChangedListener(xEditText, new PermissionsMethodsUtil.CallEditTextBack() {
			@Override
			public void resultEditText(EditText editText) {
				// The callback's editText is ignored and all three fields are re-read, so the
				// button reflects the whole form whichever field changed.
				setLoginSBText(code_et,passw_et,confirm_passw_et);
			}
		});
	}

	private void setLoginSBText(XEditText etVerCode, XEditText password, XEditText confirmPassword){
		// The button becomes clickable, in main_color, only when textJudgment is false for all
		// three fields. A single true result disables it and colors it lineOne_color.
		if(!PermissionsMethodsUtil.textJudgment(etVerCode) &&
				!PermissionsMethodsUtil.textJudgment(password) &&
				!PermissionsMethodsUtil.textJudgment(confirmPassword)){
			confirm_sb.setButtonClickable(true);
			confirm_sb.setColorNormal(getResources().getColor(R.color.main_color));
		}else{
			confirm_sb.setButtonClickable(false);
			confirm_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
		}
	}

	/*------------------------------------网络请求数据---------------------------------------*/

	/**
	 * 获取验证码
	 * @param phoneStr
	 */
    private void requestPostCode(String phoneStr) {
		// send_code is passed along with the verification URL, so the utility receives the
		// countdown button itself.
		NetworkMethodsUtil.requestPostCode(ChangePayPWActivity.this,phoneStr,
				InterfaceUrl.change_payPass_verification_url,send_code);
    }

	/**
	 * 重置支付密码
	 * @param phoneStr
	 */
	private void requestResPayPassData(String phoneStr,String verification,String passwordStr) {
		NetworkMethodsUtil.requestResPayPassData(ChangePayPWActivity.this,phoneStr,verification,passwordStr);
	}
}
