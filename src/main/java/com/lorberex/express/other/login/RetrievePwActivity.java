/*
 * Password-reset screen: an optional phone extra is filled in, the send_code button requests an
 * SMS code, and the finish button posts the phone, code and new password. The finish button is
 * enabled while phone, code and first password are non-empty. A click also checks the phone
 * format, a length of at least 6 and that both password fields match. A code request whose result
 * is 1 starts a 60-second countdown on send_code. A change request whose result is 1 closes the
 * screen, and the server's message is toasted in both cases.
 */
package com.lorberex.express.other.login;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;
import com.lorberex.express.other.toolclass.utils.RegexUtils;

import org.json.JSONException;
import org.json.JSONObject;

import top.androidman.SuperButton;

public class RetrievePwActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    XEditText phone_et;
    @BindView(R.id.code_et)
    XEditText code_et;
    @BindView(R.id.passw_et)
    XEditText passw_et;
    @BindView(R.id.new_passw_et)
    XEditText new_passw_et;
    @BindView(R.id.send_code)
    CountDownTimerButton send_code;
    @BindView(R.id.finish_sb)
    SuperButton finish_sb;

    private String phone_str;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_pw;
    }

    @Override
    protected void initView() {

        // The "phone" extra may be absent; only a non-null, non-empty value is filled in.
        phone_str = getIntent().getStringExtra("phone");
        if (phone_str != null && !phone_str.isEmpty()) {
            phone_et.setTextEx(phone_str);
        }

        initCountDownBtn();

        listenEditTextChanges();
    }

    @OnClick({R.id.colse_img})
    public void viewsOnclick(View view){
        switch (view.getId()){
            case R.id.colse_img:
                finish();
                break;
        }
    }

    private void setLoginSBText(XEditText mPhone,XEditText mCode,XEditText mPassw,XEditText mPassw2){
        // Only phone, code and the first password decide the button state. mPassw2 is not tested
        // here, and the match between the two passwords is checked on click instead.
        if (!TextUtils.isEmpty(mPhone.getText().toString()) && mPhone.getText().length() >= 1
                && !TextUtils.isEmpty(mCode.getText().toString()) && mCode.getText().length() >= 1
                && !TextUtils.isEmpty(mPassw.getText().toString()) && mPassw.getText().length() >= 1){

            finish_sb.setButtonClickable(true);
            finish_sb.setColorNormal(getResources().getColor(R.color.main_color));
        }else {
            finish_sb.setButtonClickable(false);
            finish_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
        }
    }

    private void listenEditTextChanges() {
        // Same 11-character phone cap as on the login screen: restrictions 10, plus one in the
        // filter.
        inputPhoneRestrictions(phone_et,10,"最多输入11位手机号");
        listenTextChanged(phone_et, code_et, passw_et,new_passw_et);
    }

    private void inputPhoneRestrictions(XEditText editText,int restrictions,String mess){
        //设置editText输入监听
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Resulting length = current length − replaced span + inserted span. Any edit that
                // would push it past 11 is dropped whole and the toast is shown.
                if (dest.length() - (dend - dstart) + (end - start) > restrictions + 1) {
                    DialogUIUtils.showToastCenter(mess);
                    return "";
                }
                return source;
            }
        }});
    }

    private void listenTextChanged(final XEditText mPhone ,final XEditText mCode ,final XEditText mPassw ,final XEditText mPassw2) {
        // All four fields get a watcher, so an edit in any of them re-runs the enable check.
        textChangedListener(mPhone);
        textChangedListener(mCode);
        textChangedListener(mPassw);
        textChangedListener(mPassw2);
    }

    private void textChangedListener(final XEditText editText){
        PermissionsMethodsUtil.textChangedListener(editText, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText editText) {
                // The callback ignores which field changed and re-reads all four activity fields.
                setLoginSBText(phone_et,code_et,passw_et,new_passw_et);
            }
        });
    }

    private void initCountDownBtn(){
        send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exact length of 11 is checked first, so short or long numbers get a different
                // toast from a badly formatted 11-digit number.
                if (phone_et.getText().length() == 11) {
                    if (!RegexUtils.isMobileNO(phone_et.getText().toString())) {
                        DialogUIUtils.showToastCenter("手机格式错误");
                        return;
                    }
                    requestPostCode(phone_et.getText().toString());
                } else {
                    DialogUIUtils.showToastCenter("请输入手机11位号");
                }
            }
        });
    }

    public void clicklogin(View view) {
        if (!RegexUtils.isMobileNO(phone_et.getText().toString())) {
            DialogUIUtils.showToastCenter("手机格式错误");
            return;
        }
        if (passw_et.getText().length() < 6) {
            DialogUIUtils.showToastCenter("请输入6位字母或数字");
            return;
        }

        // Compares the two password fields as plain strings, so a case or whitespace difference
        // counts as a mismatch.
        if (!passw_et.getText().toString().equals(new_passw_et.getText().toString())){
            DialogUIUtils.showToastCenter("两次密码不一样");
            return;
        }

        // Argument order here is phone, code, password, while changePasswordRequest below is
        // called with the code first.
        requestPostConfirm(phone_et.getTextEx(),code_et.getTextEx(),passw_et.getTextEx());
    }

    /**
     * 发送验证码
     * @param phone
     */
    private void requestPostCode(final String phone) {

        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.sending, true, false, false, false).show();
        BaseApplication.okGoHttpUtil.sendCodeRequest(phone, InterfaceUrl.password_code_url, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = (int) jsonObject.get("result");
                    // Success is the literal 1 here. The countdown runs 1000 * 60 = 60000 ms with
                    // 1000 ms ticks, which is 60 ticks.
                    if (result == 1) {
                        send_code.setStartCountDownText(getResources().getString(R.string.resend_code_text));
                        send_code.startCountDownTimer(1000 * 60, 1000);
                    }
                    // The server's message is shown whether or not the code was sent.
                    DialogUIUtils.showToastCenter((String) jsonObject.get("message"));
                } catch (JSONException e) {
                    // A JSON failure is only printed; no toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> error) {
                loadingDialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    private void requestPostConfirm(String phoneNum, String code, final String password) {
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading, true, false, false, false).show();
        BaseApplication.okGoHttpUtil.changePasswordRequest(code, phoneNum, password, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                NSLog.d("修改密码=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = (int) jsonObject.get("result");
                    if (result == 1) {
                        // The screen closes on success, and the message toast below still runs.
                        finish();
                    }
                    DialogUIUtils.showToastCenter((String) jsonObject.get("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> error) {
                loadingDialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }
}
