package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderSelfHelpActivityTest extends OrdersOneTest {

    private static OrderSelfHelpActivity open() throws Exception {
        signIn();
        return Robolectric.buildActivity(OrderSelfHelpActivity.class).setup().get();
    }

    private static void type(OrderSelfHelpActivity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    @Test
    public void searchAndPickBothAddresses() throws Exception {
        OrderSelfHelpActivity a = open();
        pickAddress(a, R.id.send_address_et, "北站");
        assertEquals("防城港市港口区防城港北站", text(a, R.id.send_address_et));
        assertEquals("全程约0km", text(a, R.id.distance_tv));
        pickAddress(a, R.id.receive_address_et, "东兴");
        assertEquals("防城港市港口区防城港北站", text(a, R.id.send_address_et));
        assertEquals("东兴市东兴口岸", text(a, R.id.receive_address_et));
        assertEquals("全程约44.01km", text(a, R.id.distance_tv));
    }

    @Test
    public void takeWalkInOrderAndOfferPayment() throws Exception {
        OrderSelfHelpActivity a = open();
        pickAddress(a, R.id.send_address_et, "北站");
        pickAddress(a, R.id.receive_address_et, "东兴");
        type(a, R.id.send_name_et, "赵敏");
        type(a, R.id.send_phone_et, "13512345678");
        type(a, R.id.receive_name_et, "周芷若");
        type(a, R.id.receive_phone_et, "13687654321");
        a.findViewById(R.id.goods_et).performClick();
        RecyclerView goods = (RecyclerView) sheet(a, R.id.recycler_view);
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(1).performClick();
        sheet(a, R.id.confirm_tv).performClick();
        assertEquals("数码产品", text(a, R.id.goods_et));
        a.findViewById(R.id.weight_et).performClick();
        ((TextView) sheet(a, R.id.amount_et)).setText("3");
        sheet(a, R.id.confirm_tv).performClick();
        waitFor(() -> text(a, R.id.left_tv).equals("￥：15.2"));

        a.findViewById(R.id.right_tv).performClick();
        View pay = sheet(a, R.id.topay_stv);
        JsonObject order = server.find("orders", "sender_name", "赵敏");
        assertEquals(COURIER, order.get("courier_id").getAsString());
        assertEquals("周芷若", order.get("addressee_name").getAsString());
        assertEquals(1, order.get("order_status_s").getAsInt());
        assertEquals(15.2, order.get("price").getAsDouble(), 0);
        assertEquals(View.VISIBLE, pay.getVisibility());

        pay.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentMethodsActivity.class.getName(), next.getComponent().getClassName());
        OrderListModel model = new Gson().fromJson(next.getStringExtra("model"), OrderListModel.class);
        assertEquals(order.get("order_id").getAsString(), model.getUnpayDatalist().get(0));
        assertEquals("15.2", model.getRequirePay());
    }

    @Test
    public void emptyRequiredFieldsToastInFormOrder() throws Exception {
        OrderSelfHelpActivity a = open();
        int[] fields = {R.id.send_name_et, R.id.send_phone_et, R.id.send_address_et,
                R.id.receive_name_et, R.id.receive_phone_et, R.id.receive_address_et};
        String[] toasts = {"请输入寄件人姓名", "请输入寄件人手机号", "请选择寄件人地址",
                "请输入收件人姓名", "请输入收件人手机号", "请选择收件人地址", "请选择物品类型"};
        for (int i = 0; i < toasts.length; i++) {
            a.findViewById(R.id.right_tv).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) type(a, fields[i], "x" + i);
        }
        assertEquals("0KG", text(a, R.id.weight_et));
        assertEquals("寄付现结", text(a, R.id.pay_et));
    }

    @Test
    public void billedWeightIsTheLargerAndEmptyValuesToast() throws Exception {
        OrderSelfHelpActivity a = open();
        a.findViewById(R.id.weight_et).performClick();
        sheet(a, R.id.confirm_tv).performClick();
        assertEquals("请输入物品重量", ShadowToast.getTextOfLatestToast());
        ((TextView) sheet(a, R.id.amount_et)).setText("3");
        sheet(a, R.id.confirm_tv).performClick();
        assertEquals("3KG", text(a, R.id.weight_et));

        a.findViewById(R.id.volume_weight_tv).performClick();
        ((TextView) sheet(a, R.id.length_et)).setText("50");
        ((TextView) sheet(a, R.id.width_et)).setText("40");
        ((TextView) sheet(a, R.id.height_et)).setText("30");
        assertEquals("10.0", ((TextView) sheet(a, R.id.weight_et)).getText().toString());
        sheet(a, R.id.confirm_tv).performClick();
        assertEquals("10.0KG", text(a, R.id.weight_et));

        a.findViewById(R.id.weight_et).performClick();
        ((TextView) sheet(a, R.id.amount_et)).setText("12");
        sheet(a, R.id.confirm_tv).performClick();
        assertEquals("12KG", text(a, R.id.weight_et));

        a.findViewById(R.id.services_et).performClick();
        sheet(a, R.id.right_tv).performClick();
        assertEquals("请输入物品价值", ShadowToast.getTextOfLatestToast());
        ((TextView) sheet(a, R.id.valuation_et)).setText("500");
        waitFor(() -> ((TextView) sheet(a, R.id.service_tv)).getText().toString().contains("5.00"));
        sheet(a, R.id.right_tv).performClick();
        assertEquals("保价500元，服务费5.00元", text(a, R.id.services_et));
    }
}
