/*
 * Withdrawal screen: shows the bound account and the available commission passed in as JSON,
 * collects an amount and a password, and submits both through
 * NetworkMethodsUtil.requestWithdrawalData. The amount watcher and the password listener both call
 * updateConfirmButton, which turns the confirm button on or off. The starting Intent must carry a
 * "model" extra whose JSON parses to a CommissionModel with an available amount, because initView
 * uses it without a null check. clickConfirm rejects amounts above the available balance before
 * anything is sent.
 */
package com.lorberex.express.classes.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kenny.separatededittext.SeparatedEditText;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.mine.model.CommissionModel;
import com.lorberex.express.other.toolclass.utils.ArithUtil;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.MoneyEditText;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;

import top.androidman.SuperButton;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.line_v)
    View line_v;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //绑定支付宝
    @BindView(R.id.alipay_account_tv)
    TextView alipay_account_tv;
    //可提现金额
    @BindView(R.id.amount_tv)
    TextView amount_tv;
    //提现金额输入框
    @BindView(R.id.amount_et)
    MoneyEditText amount_et;

    //密码
    @BindView(R.id.password_et)
    SeparatedEditText password_et;
    /**
     * Mirrors the password_et text after every change. updateConfirmButton checks its length and
     * clickConfirm sends it.
     */
    private String password = "";
    //确定
    @BindView(R.id.confirm_sb)
    SuperButton confirm_sb;

    private CommissionModel commissionModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.withdrawal_title_text);
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));

        textChangedListener();

        String strModel = getIntent().getStringExtra("model");
        commissionModel = new Gson().fromJson(strModel, CommissionModel.class);

        alipay_account_tv.setText(BaseApplication.userInforModel.getAccount());

        String strTxt = getResources().getString(R.string.withdrawals_amount_text) + commissionModel.getAvailable() + getResources().getString(R.string.yuan_unit_text);
        amount_tv.setText(GeneralMethodUtil.differentColorsText(this, strTxt, R.color.black_color, 0, 7));
        // The limit given to the input is the integer part plus one; for example, 12.5 available
        // gives 13. The exact comparison against 12.5 happens in clickConfirm.
        amount_et.setMax(commissionModel.getAvailable().intValue() + 1);

        // Both callbacks store the text and recheck the button, so partial and completed input are
        // treated the same way.
        password_et.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence text) {
                password = text.toString();
                updateConfirmButton(amount_et);
            }

            @Override
            public void textCompleted(CharSequence text) {
                password = text.toString();
                updateConfirmButton(amount_et);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View v) {
        switch (v.getId()) {
            case R.id.left_bar:
                //返回
                finish();
                break;
        }
    }

    /**
     * 给输入框添加视图变化监听
     */
    private void textChangedListener() {
        // 编辑框添加内容变化时监听
        PermissionsMethodsUtil.textChangedListener(amount_et, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText editText) {
                updateConfirmButton(editText);
            }
        });
    }

    //编辑框设置内容变化时调用相关判断方法
    private void updateConfirmButton(EditText editText) {
        // The button is enabled only when the amount is non-empty and the password has at least 6
        // characters; for example, amount "5" with a 5-character password leaves it disabled and
        // grey.
        if (!TextUtils.isEmpty(editText.getText().toString()) && editText.getText().length() >= 1 && password.length() >= 6) {
            //确定按钮是否可以点击恢复相关配置
            confirm_sb.setButtonClickable(true);
            confirm_sb.setColorNormal(getResources().getColor(R.color.main_color));
        } else {
            //确定按钮是否可以点击相关配置
            confirm_sb.setButtonClickable(false);
            confirm_sb.setColorNormal(getResources().getColor(R.color.lineOne_color));
        }
    }

    public void clickConfirm(View view) {
        // Blocks only when the amount is strictly greater than the balance; for example, 100.01
        // against 100 gives 0.01 > 0 and shows the toast, while exactly 100 passes.
        if (ArithUtil.sub(ArithUtil.convertToDouble(amount_et.getText().toString()), commissionModel.getAvailable()) > 0) {
            DialogUIUtils.showToastCenter(R.string.amount_too_large_text);
            return;
        }
        // Sends the amount text exactly as typed, together with the stored password.
        NetworkMethodsUtil.requestWithdrawalData(this, amount_et.getText().toString(), password);
    }
}
