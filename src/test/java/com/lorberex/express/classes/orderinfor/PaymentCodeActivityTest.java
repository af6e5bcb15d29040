package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PaymentCodeActivityTest extends OrdersOneTest {

    @Test
    public void payByWechatCodeUnpaidThenPaid() throws Exception {
        signIn();
        bookedOrder("RC90003").addProperty("price", 15.2);
        // As the finish sheet starts it: the order's amount and id.
        OrderListModel order = new OrderListModel();
        order.setRequirePay("15.2");
        order.getUnpayDatalist().add("RC90003");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentMethodsActivity.class)
                .putExtra("model", new Gson().toJson(order));
        PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class, intent).setup().get();
        assertEquals("￥15.2", text(methods, R.id.pay_tv));
        methods.findViewById(R.id.wechat_layout).performClick();
        waitFor(() -> shadowOf(methods).peekNextStartedActivity() != null);

        Intent next = shadowOf(methods).getNextStartedActivity();
        OrderListModel trade = new Gson().fromJson(next.getStringExtra("model"), OrderListModel.class);
        assertEquals("wechat", trade.getPay_platform());
        PaymentCodeActivity code = Robolectric.buildActivity(PaymentCodeActivity.class, next).setup().get();
        assertEquals("请使用微信扫码支付", text(code, R.id.payment_tv));
        assertEquals("待支付金额：￥15.2", text(code, R.id.amount_tv));

        code.findViewById(R.id.cash_tv).performClick();
        waitFor(() -> "NOTPAY".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请使用微信扫码支付", text(code, R.id.payment_tv));

        server.markPaid(trade.getOut_trade_no());
        code.findViewById(R.id.cash_tv).performClick();
        waitFor(() -> "支付成功".equals(text(code, R.id.payment_tv)));
        assertEquals("已支付金额：￥15.2", text(code, R.id.amount_tv));
    }
}
