/*
 * Lets the user pick WeChat or Alipay for an order and then opens the QR code screen. initView
 * decodes the order from the "model" intent extra and shows its amount. Tapping a payment layout
 * writes the platform onto that same order and asks the server for a payment code. The callback
 * copies the trade number and QR code onto the order and starts PaymentCodeActivity with the
 * updated order as JSON.
 */
package com.lorberex.express.classes.orderinfor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

public class PaymentMethodsActivity extends BaseActivity {

    @BindView(R.id.left_bar)
    ImageView left_bar;//左侧图片
    @BindView(R.id.title_bar)
    TextView title_bar;//标题
    @BindView(R.id.line_v)
    View line_v;//下划线

    //Toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pay_tv)
    TextView pay_tv;//应付金额

    /**
     * Decoded once in initView and changed in place by each platform tap and each server reply.
     * Later taps therefore overwrite the earlier pay_platform, out_trade_no and qr_code.
     */
    private OrderListModel orderListModel;

    @Override
    protected void initView() {
        title_bar.setText(R.string.payment_methods_title_text);
        line_v.setVisibility(View.GONE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.orange_three_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));

        String modelStr = getIntent().getStringExtra("model");
        orderListModel = new Gson().fromJson(modelStr, OrderListModel.class);

        // Shows the RMB sign text followed by getRequirePay() as is, with no formatting.
        pay_tv.setText(getResources().getString(R.string.rmb_single_text) + orderListModel.getRequirePay());
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).barColor(R.color.orange_three_color).statusBarColorTransformEnable(false)
                .keyboardEnable(false).navigationBarColor(R.color.system_black_color).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_methods;
    }

    /**
     * The strings "wechat" and "alipay" set below must match PaymentCodeActivity's check, which
     * treats only "alipay" as Alipay and anything else as WeChat.
     */
    @OnClick({R.id.left_bar, R.id.wechat_layout, R.id.alipay_layout})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.wechat_layout:
                orderListModel.setPay_platform("wechat");
                requestPayCodeData();
                break;
            case R.id.alipay_layout:
                orderListModel.setPay_platform("alipay");
                requestPayCodeData();
                break;
        }
    }


    /**
     * 提交数据和获取支付二维码
     */
    private void requestPayCodeData() {
        // Only out_trade_no and qr_code are taken from the server's model. All other order data
        // stays as decoded here.
        NetworkMethodsUtil.requestPayCodeData(orderListModel,
                new NetworkMethodsUtil.CallOrderListModelBack() {
                    @Override
                    public void resultModel(OrderListModel listModel) {
                        orderListModel.setOut_trade_no(listModel.getOut_trade_no());
                        orderListModel.setQr_code(listModel.getQr_code());

                        // This activity is not finished, so going back from the code screen
                        // returns here, where the user can pick again.
                        Intent intent = new Intent(PaymentMethodsActivity.this, PaymentCodeActivity.class);
                        intent.putExtra("model", new Gson().toJson(orderListModel));
                        startActivity(intent);
                    }
                });
    }
}
