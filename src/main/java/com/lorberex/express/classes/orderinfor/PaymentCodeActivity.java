/*
 * Shows the payment QR code for one order and lets the user check whether it has been paid.
 * initView decodes the order from the "model" intent extra and styles the screen by its
 * pay_platform: "alipay" gives blue, and any other value gives green. It then loads the order's QR
 * code image. A tap on cash_tv asks the server for the transaction status. "SUCCESS" switches the
 * screen to its paid state, and any other reply is shown as a toast.
 */
package com.lorberex.express.classes.orderinfor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

public class PaymentCodeActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    ImageView left_bar;//左侧图片
    @BindView(R.id.title_bar)
    TextView title_bar;//标题
    @BindView(R.id.line_v)
    View line_v;//下划线

    //Toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.code_iv)
    ImageView code_iv;//二维码

    @BindView(R.id.payment_tv)
    TextView payment_tv;//显示支付方式

    @BindView(R.id.amount_tv)
    TextView amount_tv;//应付金额

    @BindView(R.id.payment_layout)
    RelativeLayout payment_layout;//整体背景色

    /**
     * Filled only in initView, from the JSON that PaymentMethodsActivity passes. The status query
     * reuses it, so it must carry out_trade_no and qr_code.
     */
    private OrderListModel orderListModel;//订单对象

    private boolean pay_type = true;

    private static final long MAX_TIME = 1000 * 12;
    private long curTime = 0;
    private boolean isPause = false;

    @Override
    protected void initView() {
        title_bar.setText(R.string.payment_code_title_text);
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));

        // The extra is the Gson JSON of an OrderListModel. It is decoded with the same class on
        // this side.
        String modelStr = getIntent().getStringExtra("model");
        orderListModel = new Gson().fromJson(modelStr, OrderListModel.class);

        // The platform check is an exact string match. "alipay" picks the Alipay text and blue
        // colour, while "wechat" or any other value falls to the WeChat text and green. The same
        // test repeats for the toolbar and status bar below.
        payment_tv.setText(orderListModel.getPay_platform().equals("alipay") ?
                getResources().getString(R.string.alipay_scant_text) : getResources().getString(R.string.wechat_scant_text));
        payment_tv.setTextColor(orderListModel.getPay_platform().equals("alipay") ?
                getResources().getColor(R.color.blueThree_color) : getResources().getColor(R.color.greenOne_color));
        payment_layout.setBackgroundColor(orderListModel.getPay_platform().equals("alipay") ?
                getResources().getColor(R.color.blueThree_color) : getResources().getColor(R.color.greenOne_color));

        // Builds the amount line as the unpaid label plus getRequirePay(), with black_color and
        // the indices 0 and 7 passed to differentColorsText.
        amount_tv.setText(GeneralMethodUtil.
                differentColorsText(PaymentCodeActivity.this, getResources().getString(R.string.unpay_text)
                        + orderListModel.getRequirePay(), R.color.black_color, 0, 7));

        // Glide shows code_bgd_img while the QR image loads, and again as the fallback when
        // getQr_code() returns null.
        Glide.with(code_iv).load(orderListModel.getQr_code()).placeholder(R.mipmap.code_bgd_img)
                .fallback(R.mipmap.code_bgd_img).into(code_iv);

        toolbar.setBackgroundColor(orderListModel.getPay_platform().equals("alipay") ?
                getResources().getColor(R.color.blueThree_color) : getResources().getColor(R.color.greenOne_color));

        // The bar colours are set here, not in initImmersionBar, because they depend on
        // pay_platform, which is known only once the model has been decoded above.
        ImmersionBar.with(this).barColor(orderListModel.getPay_platform().equals("alipay") ?
                R.color.blueThree_color : R.color.greenOne_color).statusBarColorTransformEnable(false)
                .keyboardEnable(false).navigationBarColor(R.color.system_black_color).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_code;
    }

    @OnClick({R.id.left_bar, R.id.cash_tv})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.cash_tv:
                //查询交易状态
                requestQueryTransactionStatus();
                break;
        }
    }


    /**
     * 查询支付状态
     */
    private void requestQueryTransactionStatus() {
        // The reply is handled in the callback, not in this method. The screen changes only when
        // the callback runs.
        NetworkMethodsUtil.requestQueryTransactionStatus(orderListModel,
                new NetworkMethodsUtil.CallStringBack() {
                    @Override
                    public void resultStringData(String data) {
                        // Only the exact string "SUCCESS" counts as paid. The QR image is then
                        // replaced by the success image and the label switches to the paid text
                        // with the same amount.
                        if (data.equals("SUCCESS")) {
                            payment_tv.setText(getResources().getString(R.string.pay_success_text));
                            Glide.with(code_iv).load(R.mipmap.payment_success_img)
                                    .placeholder(R.mipmap.code_bgd_img).fallback(R.mipmap.code_bgd_img).into(code_iv);
                            amount_tv.setText(GeneralMethodUtil.differentColorsText(PaymentCodeActivity.this,
                                    getResources().getString(R.string.payed_text) + orderListModel.getRequirePay(),
                                    R.color.black_color, 0, 7));
                        } else {
                            // Any other status string, such as a pending state, is shown to the
                            // user as is and leaves the QR code in place for another check.
                            DialogUIUtils.showToastCenter(data);
                        }
                    }
                });
    }

}
