/*
 * Login screen that fills in the stored phone and password from BaseApplication and keeps the
 * login button enabled only while the agreement box is checked and both fields hold text. On click
 * it checks the phone format and a minimum password length of 6, then posts the login request
 * behind a loading dialog. On a success result it caches the phone and both tokens, clears the
 * cached password, calls BaseApplication.initToken and requestGetUserinfo, opens MainActivity and
 * finishes. Any other result shows the server's message, and network or JSON failures show a
 * generic error toast.
 */
package com.lorberex.express.other.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.dou361.dialogui.DialogUIUtils;
import com.lzy.okgo.model.Response;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.common.activity.WebViewActivity;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.utils.BaseManager;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;
import com.lorberex.express.other.toolclass.utils.RegexUtils;

import org.json.JSONException;
import org.json.JSONObject;

import top.androidman.SuperButton;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    XEditText phone_et;
    @BindView(R.id.passw_et)
    XEditText passw_et;
    @BindView(R.id.checkbox)
    SmoothCheckBox checkbox;
    @BindView(R.id.user_agreement)
    ExpandableTextView agreementETV;
    @BindView(R.id.login_sb)
    SuperButton login_sb;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

        // The filter and change listeners are attached before the fields are filled, so any change
        // callback that the fill raises already reaches setLoginSBText.
        listenEditTextChanges();

        initAgreementStatementView();

        phone_et.setTextEx(BaseApplication.login_num);
        passw_et.setTextEx(BaseApplication.login_pw);
    }

    @OnClick({R.id.retrieve_ps})
    public void viewsOnclick(View view){
        switch (view.getId()){
            case R.id.retrieve_ps:
                startActivity(new Intent(this, RetrievePwActivity.class));
                break;
        }
    }

    private void initAgreementStatementView(){

        // The box starts checked. Checking it re-runs the full enable check; unchecking it
        // disables and greys the button whatever the fields hold.
        checkbox.setChecked(true);
        checkbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    setLoginSBText(phone_et,passw_et);
                }else {
                    login_sb.setButtonClickable(false);
                    login_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
                }
            }
        });

        agreementETV.setContent(InterfaceUrl.Agreement_url);
        agreementETV.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content,String url) {
                // Only SELF-type links open WebViewActivity. The 《 and 》 brackets are stripped to
                // make the page title, so a link text of 《Terms》 becomes the title Terms.
                if (type.equals(LinkType.SELF)) {
                    String title = content.replace("《", "").replace("》", "");
                    Intent intent = new Intent(LoginActivity.this,WebViewActivity.class);
                    intent.putExtra("url",url);
                    intent.putExtra("webviewtitle",title);
                    startActivity(intent);
                }
            }
        });
    }

    private void setLoginSBText(XEditText mPhone,XEditText mPassw){
        // The isEmpty test and the length >= 1 test are equivalent, so the rule is simply: box
        // checked and both fields non-empty. The disabled state uses lineOne_color and the enabled
        // state uses main_color.
        if (checkbox.isChecked() && !TextUtils.isEmpty(mPhone.getText().toString()) && mPhone.getText().length() >= 1
                && !TextUtils.isEmpty(mPassw.getText().toString()) && mPassw.getText().length() >= 1){

            login_sb.setButtonClickable(true);
            login_sb.setColorNormal(getResources().getColor(R.color.main_color));
        }else {
            login_sb.setButtonClickable(false);
            login_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
        }
    }

    private void listenEditTextChanges() {
        // A restrictions value of 10 becomes a cap of 11 characters, because the filter compares
        // against restrictions + 1.
        inputPhoneRestrictions(phone_et,10,"最多输入11位手机号");
        listenTextChanged(phone_et, passw_et);
    }

    private void inputPhoneRestrictions(XEditText editText,int restrictions,String mess){
        //设置editText输入监听
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The length after the edit is the current length, minus the replaced span, plus
                // the inserted span. With 11 characters already typed, one more gives 11 - 0 + 1 =
                // 12 > 11, so the insertion is dropped and the toast is shown. Pasting 5
                // characters into 8 gives 13, so the whole paste is rejected rather than
                // truncated.
                if (dest.length() - (dend - dstart) + (end - start) > restrictions + 1) {
                    DialogUIUtils.showToastCenter(mess);
                    return "";
                }
                return source;
            }
        }});
    }

    private void listenTextChanged(final XEditText mPhone ,final XEditText mPassw) {
        // A change to either field re-evaluates both fields through setLoginSBText.
        PermissionsMethodsUtil.textChangedListener(mPhone, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText editText) {
                setLoginSBText(mPhone,mPassw);
            }
        });
        PermissionsMethodsUtil.textChangedListener(mPassw, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText editText) {
                setLoginSBText(mPhone,mPassw);
            }
        });
    }

    public void clicklogin(View view) {
        // The checks run in order: phone format first, then a password of at least 6 characters.
        // Longer passwords pass, and the request is sent only if both checks pass.
        if (!RegexUtils.isMobileNO(phone_et.getText().toString())) {
            DialogUIUtils.showToastCenter("手机格式错误");
            return;
        }
        if (passw_et.getText().length() < 6) {
            DialogUIUtils.showToastCenter("请输入6位字母或数字");
            return;
        }
        requestPostLogin(phone_et.getText().toString(), passw_et.getText().toString());
    }

    private void requestPostLogin(final String phone, final String password) {
        // The loading dialog is dismissed in both onResponse and onError, so it never outlives the
        // request.
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.logining, true, false, false, false).show();
        BaseApplication.okGoHttpUtil.loginRequest(phone, password, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = (int) jsonObject.get("result");
                    // The result is compared with InterfaceUrl.success. Any other value shows the
                    // server's message field instead.
                    if (result == InterfaceUrl.success) {
                        JSONObject data = new JSONObject(jsonObject.get("data").toString());
                        BaseApplication.aCache.put("login_num", phone);
                        // Only the phone number is kept for the next prefill; the cached password
                        // is overwritten with null.
                        BaseApplication.aCache.put("login_pw", null);
                        BaseApplication.aCache.put("access_token", (String) data.get("access_token"));
                        BaseApplication.aCache.put("refresh_token", (String) data.get("refresh_token"));

                        // Runs only after both tokens are in aCache.
                        BaseApplication.initToken();

                        BaseApplication.requestGetUserinfo();

                        startActivity(new Intent(LoginActivity.this,MainActivity.class));

                        // Finishing removes the login screen, so going back from MainActivity does
                        // not return here.
                        LoginActivity.this.finish();
                    }else {
                        DialogUIUtils.showToastCenter((String) jsonObject.get("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed or unexpected response body ends up here and shows the generic
                    // error toast.
                    DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
                }
            }

            @Override
            public void onError(Response<String> error) {
                loadingDialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called. Back instead clears every activity tracked by BaseManager.
        BaseManager.getInstance().removeAllActivity();
    }
}
