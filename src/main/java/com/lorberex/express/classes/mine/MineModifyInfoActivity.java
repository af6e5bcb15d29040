/*
 * One screen handles two edits, chosen by the "title" extra: "昵称" gives nickname mode, and any
 * other value gives phone-plus-code mode. initView fixes the mode, shows the matching layout and
 * attaches the input filter and text watchers. After that, every text change re-runs
 * setLoginSBText to enable or grey out the bottom button. clicklogin checks the input and posts
 * the change; on success it refreshes the shared user info and closes the screen after one second.
 * In phone mode, the send-code button checks the number and then requests a code, starting a
 * 60-second countdown when the request succeeds.
 */
package com.lorberex.express.classes.mine;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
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

/**
 * 修改昵称、手机号
 */
public class MineModifyInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TextView title_bar;
    /**昵称editext*/
    @BindView(R.id.name_et)
    XEditText name_et;
    /**昵称*/
    @BindView(R.id.name_laout)
    LinearLayout name_laout;
    /**手机号*/
    @BindView(R.id.phone_laout)
    LinearLayout phone_laout;
    /**手机号editext*/
    @BindView(R.id.phone_et)
    XEditText phone_et;
    /**验证码*/
    @BindView(R.id.code_et)
    XEditText code_et;
    /**发送验证码*/
    @BindView(R.id.send_code)
    CountDownTimerButton send_code;
    /**底部按钮*/
    @BindView(R.id.finish_sb)
    SuperButton finish_sb;
    /**
     * Set once in initView from the title; false means phone mode.
     */
    private boolean nicknameMode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_modify_info;
    }

    @Override
    protected void initView() {
        title_bar.setText(getIntent().getStringExtra("title"));
        // Only an exact match selects nickname mode; a missing extra leaves the title empty and
        // falls through to phone mode.
        if(title_bar.getText().equals("昵称")){
            nicknameMode =true;
            name_laout.setVisibility(View.VISIBLE);
            phone_laout.setVisibility(View.GONE);
            // The current nickname is filled in, so the bottom button starts enabled without any
            // typing.
            name_et.setTextEx(BaseApplication.userInforModel.getUser_name());
            finish_sb.setButtonClickable(true);
            /**可点击*/
            finish_sb.setColorNormal(getResources().getColor(R.color.main_color));
        }else {
            nicknameMode =false;
            name_laout.setVisibility(View.GONE);
            phone_laout.setVisibility(View.VISIBLE);
            // The send-code listener is attached only in phone mode; in nickname mode the button
            // sits inside the hidden phone layout.
            initCountDownBtn();
        }
        listenEditTextChanges();
    }
    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view){
        switch (view.getId()){
            /**返回*/
            case R.id.left_bar:
                finish();
                break;

        }
    }
    /**长度限制与输入监听*/
    private void listenEditTextChanges(){
        // The phone filter is attached in both modes but only matters in phone mode. Passing 10
        // gives a limit of 11 characters.
        inputPhoneRestrictions(phone_et,10,"最多输入11位手机号");
        if(nicknameMode){
            // Watchers are added only to the fields of the visible layout, so setLoginSBText is
            // never triggered by a hidden field.
            listenTextChanged(name_et);
        }else {
            listenTextChanged(phone_et);
            listenTextChanged(code_et);
        }
    }

    /**
     * 输入长度限制
     */
    private void inputPhoneRestrictions(XEditText editText, int length, String mess) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The length the text would have after the edit: more than length + 1
                        // (11 for a phone number) is rejected and the toast is shown.
                        if(dest.length()-(dend-dstart)+(end-start)>length+1){
                            DialogUIUtils.showToastCenter(mess);
                            return "";
                        }
                        return source;
                    }
                }
        });
    }
    /**监听文本框的变化*/
    private void listenTextChanged(XEditText textView) {
        // Only afterTextChanged does any work; it runs after each edit, once the text is final.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                NSLog.d("编辑="+s);
                setLoginSBText();
            }
        });
    }
    /**
     * 设置底部按钮的状态
     */
    private void setLoginSBText(){
        if(nicknameMode) {
            // The button is enabled once the nickname has at least one character, and spaces
            // count. The real check happens again in clicklogin.
            if (!TextUtils.isEmpty(name_et.getText().toString()) && name_et.getText().length() >= 1) {
                finish_sb.setButtonClickable(true);
                /**可点击*/
                finish_sb.setColorNormal(getResources().getColor(R.color.main_color));
            } else {
                finish_sb.setButtonClickable(false);
                /**不可点击*/
                finish_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
            }
        }else {
            // Only the text colour of the send-code button changes here. Its click is always live,
            // and its listener does its own length check.
            if (!TextUtils.isEmpty(phone_et.getText().toString()) && phone_et.getText().length() >= 1) {
                send_code.setTextColor(getResources().getColor(R.color.blue_color));
            } else {
                send_code.setTextColor(getResources().getColor(R.color.black_color));
            }
            // The button needs both phone and code to be non-empty; the phone's format is checked
            // only when clicklogin runs.
            if (!TextUtils.isEmpty(phone_et.getText().toString()) && phone_et.getText().length() >= 1 && !TextUtils.isEmpty(code_et.getText().toString()) && code_et.getText().length() >= 1) {
                finish_sb.setButtonClickable(true);
                /**可点击*/
                finish_sb.setColorNormal(getResources().getColor(R.color.main_color));
            } else {
                finish_sb.setButtonClickable(false);
                /**不可点击*/
                finish_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
            }
        }
    }
    /**发送验证码按钮点击*/
    private void initCountDownBtn() {
        send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**手机号须为11位*/
                if(phone_et.getText().length()==11){
                    /**验证手机号*/
                    if(!RegexUtils.isMobileNO(phone_et.getText().toString())){
                        DialogUIUtils.showToastCenter("手机格式错误");
                        return;
                    }
                    requestPostCode(phone_et.getText().toString());
                }else {
                    DialogUIUtils.showToastCenter("请输入手机11位号");
                }
            }
        });
    }
    public void clicklogin(View view){
        if(nicknameMode){
            /**昵称不能为空*/
            if(name_et.getText().length()<1){
                DialogUIUtils.showToastCenter("请输入昵称");
                return;
            }
            requestPostChangeInfor();
        }else {
            /**验证手机号*/
            if(!RegexUtils.isMobileNO(phone_et.getText().toString())){
                DialogUIUtils.showToastCenter("手机格式错误");
                return;
            }
            /**修改手机号*/
            requestPostChangePhone();
        }
    }
    /**发送验证码*/
    private void requestPostCode(String phone){
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.sending, true, false, false, false).show();
        BaseApplication.okGoHttpUtil.sendCodeRequest(phone, InterfaceUrl.code_url, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject dataObj = new JSONObject(response);
                    int result = (int) dataObj.get("result");
                    if(result == InterfaceUrl.success){
                        // On success the button shows the resend text and counts down 60000 ms in
                        // 1000 ms steps. The message toast below is shown for every parsed reply,
                        // success or not.
                        send_code.setStartCountDownText(getResources().getString(R.string.resend_code_text));
                        send_code.startCountDownTimer(60000,1000);
                    }
                    DialogUIUtils.showToastCenter((String) dataObj.get("message"));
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
    /**修改信息*/
    private void requestPostChangeInfor(){
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading, true, false, false, false).show();
        // The name goes in the first slot with null for the image, the mirror of the avatar update
        // in MineInfoActivity.
        BaseApplication.okGoHttpUtil.changeInforRequest(name_et.getTextEx(),null, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject dataObj = new JSONObject(response);
                    // The message is shown before the result is checked, so both success and
                    // failure produce a toast.
                    DialogUIUtils.showToastCenter((String) dataObj.get("message"));
                    int result = (int) dataObj.get("result");
                    if(result == InterfaceUrl.success){
                        BaseApplication.requestGetUserinfo();
                        /**成功回去*/
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingDialog.dismiss();
                // On a network error the screen stays open with the input kept, so the user can
                // try again.
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }
    /**修改手机号*/
    private void requestPostChangePhone(){
        final Dialog loadingDialog = DialogUIUtils.showLoading(this, InterfaceUrl.loading, true, false, false, false).show();
        // Sends the typed phone number and code together. Whether the code is accepted is decided
        // by the server's reply handled below.
        BaseApplication.okGoHttpUtil.changePhoneRequest(phone_et.getTextEx(),code_et.getTextEx(), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                NSLog.d("修改手机号="+response);
                try {
                    JSONObject dataObj = new JSONObject(response);
                    DialogUIUtils.showToastCenter((String) dataObj.get("message"));
                    int result = (int) dataObj.get("result");
                    // Success refreshes the shared user info and closes after one second, the same
                    // as the nickname path. Failure keeps the screen open with the server's
                    // message already shown.
                    if(result == InterfaceUrl.success){
                        BaseApplication.requestGetUserinfo();
                        /**成功回去*/
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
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
