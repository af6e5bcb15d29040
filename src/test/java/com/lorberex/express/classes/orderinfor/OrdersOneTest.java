/*
 * Drives the courier's order screens through Robolectric: the walk-in order form, confirming a
 * booked pick-up and its popup menu, and paying by scan code. Each test builds its screen with
 * Robolectric.buildActivity, types into fields, taps views, then checks on-screen text, started
 * intents and the rows of the shared fake server. Orders for this courier are deep copies of one
 * seeded order given a fresh id, so seeded rows stay as they are. Network-backed screens are
 * awaited with waitFor, and the main looper is idled after taps so the next tap is taken as a new
 * click.
 */
package com.lorberex.express.classes.orderinfor;

import static com.lorberex.express.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorberex.express.AppTest;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lzy.okgo.OkGo;

import java.net.http.*;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders I, as a courier with booked orders of the tests' own: other parts' data stays as seeded. */
public class OrdersOneTest extends AppTest {
    /**
     * The courier id and phone passed to signIn before every test; booked() writes the same id
     * into each copied order, so the booked orders belong to the signed-in courier.
     */
    private static final String COURIER = "10090", PHONE = "13700137090";

    @Before
    public void signIn() throws Exception {
        signIn("10001", COURIER, PHONE);
    }

    /** A booked order of the tests' courier; its JSON is what the task lists pass as "model". */
    private static JsonObject booked(String id) {
        // Copying the seeded order keeps the seeded row unchanged. Only the id, the courier and a
        // status of 0 are overwritten. The copy is added to the orders table and returned, so
        // later checks on the returned object see what the server writes into that row.
        JsonObject o = server.find("orders", "order_id", "DD10000001").deepCopy();
        o.addProperty("order_id", id);
        o.addProperty("courier_id", COURIER);
        o.addProperty("order_status_s", 0);
        server.table("orders").add(o);
        return o;
    }

    /** A tap, then the looper runs (else the next bound click counts as a double tap). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }



    private static void sheetType(FragmentActivity a, int id, String value) {
        ((TextView) sheet(a, id)).setText(value);
    }

    /** Taps an address field, searches in AddressSearchActivity as started, taps the first place, hands back the result. */
    private static void pickAddress(Activity form, int field, String query) {
        // The first click puts the form in the state where it starts the search screen for a
        // result. That start is taken off the shadow, and its request code must be 2000.
        click(form.findViewById(field));
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(2000, started.requestCode);
        // The search screen is built from the intent the form started, so it gets every extra the
        // form sent.
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, started.intent).setup().get();
        type(search, search_bar_et, query);
        RecyclerView list = search.findViewById(recycler_view);
        // Rows appear only after the search answers. A row with a title_tv view shows that the
        // adapter has bound real results and not just laid out an empty item.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(title_tv) != null);
        list.getChildAt(0).performClick();
        // Passes the search screen's own result code and intent back to the form as the answer to
        // the intercepted request. Without this the address field and the distance are never
        // filled in.
        shadowOf(form).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private static OrderSelfHelpActivity walkIn() {
        return Robolectric.buildActivity(OrderSelfHelpActivity.class).setup().get();
    }

    /**
     * Opens the weight sheet from the form, types the kilograms and confirms. It is a plain
     * performClick, with no looper idle, because the caller reads the result right away.
     */
    private static void weight(OrderSelfHelpActivity a, String kg) {
        click(a.findViewById(weight_et));
        sheetType(a, amount_et, kg);
        sheet(a, confirm_tv).performClick();
    }

    @Test
    public void searchAndPickBothAddresses() {
        OrderSelfHelpActivity a = walkIn();
        pickAddress(a, send_address_et, "北站");
        // With only the sender picked, the distance already shows 0km, so it is worked out as soon
        // as one end is set.
        assertEquals("全程约0km", text(a, distance_tv));
        pickAddress(a, receive_address_et, "东兴");
        assertEquals("防城港市港口区防城港北站", text(a, send_address_et));
        assertEquals("防城港市东兴市东兴口岸", text(a, receive_address_et));
        // Picking the second address gives the full distance between the two picked places.
        assertEquals("全程约44.01km", text(a, distance_tv));
    }

    @Test
    public void takeWalkInOrderAndOfferPayment() {
        OrderSelfHelpActivity a = walkIn();
        pickAddress(a, send_address_et, "北站");
        pickAddress(a, receive_address_et, "东兴");
        type(a, send_name_et, "赵敏");
        type(a, send_phone_et, "13512345678");
        type(a, receive_name_et, "周芷若");
        type(a, receive_phone_et, "13687654321");
        click(a.findViewById(goods_et));
        RecyclerView goods = (RecyclerView) sheet(a, recycler_view);
        waitFor(() -> goods.getChildCount() > 1);
        // Row 1 is the second goods type in the sheet. The next assertion shows which type that
        // is.
        goods.getChildAt(1).performClick();
        sheet(a, confirm_tv).performClick();
        assertEquals("数码产品", text(a, goods_et));
        // the goods' price request: ￥：11.2 is on screen from the addresses before it goes out, so wait for no call in flight
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After no call is running and the looper has idled, the shown price is the one that
        // followed the goods pick, not the one left over from the addresses.
        assertEquals("￥：11.2", text(a, left_tv));
        weight(a, "3");
        // Entering 3 kg triggers a new price request, so the test waits for the price to change
        // from 11.2 to 15.2 and does not read it at once.
        waitFor(() -> text(a, left_tv).equals("￥：15.2"));

        click(a.findViewById(right_tv));
        View pay = sheet(a, topay_stv);
        // Submitting has stored the order by this time; it is found by the sender name typed
        // above.
        JsonObject order = server.find("orders", "sender_name", "赵敏");
        assertEquals("周芷若", order.get("addressee_name").getAsString());
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        // The first tap's started activity is taken off and thrown away, so the next
        // getNextStartedActivity returns what the second tap starts.
        shadowOf(a).getNextStartedActivity();
        pay.performClick(); // again, back from the payment screen
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentMethodsActivity.class.getName(), next.getComponent().getClassName());
        OrderListModel model = new Gson().fromJson(next.getStringExtra("model"), OrderListModel.class);
        // The model passed to the payment screen lists only the new order's id and asks for the
        // last shown price of 15.2.
        assertEquals(List.of(order.get("order_id").getAsString()), model.getUnpayDatalist());
        assertEquals("15.2", model.getRequirePay());
    }

    private static ReceiveConfirmActivity confirm(JsonObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiveConfirmActivity.class).putExtra("model", order.toString());
        // ReceiveConfirmActivity reads the order from the "model" extra as JSON text, the same
        // form the task lists use.
        return Robolectric.buildActivity(ReceiveConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void confirmBookedPickUp() {
        JsonObject order = booked("RC90001");
        ReceiveConfirmActivity a = confirm(order);
        // The sender name and the weight come from the copied seeded order, with the weight shown
        // with a KG suffix.
        assertEquals("王芳", text(a, send_name_et));
        assertEquals("0.5KG", text(a, weight_et));
        waitFor(() -> text(a, left_tv).startsWith("￥："));
        type(a, receive_name_et, "王五");
        click(a.findViewById(right_tv));
        assertEquals(View.VISIBLE, sheet(a, topay_stv).getVisibility());
        // Confirming writes the new receiver name into the order row and raises its status from 0
        // to 1, as read back from the booked object.
        assertEquals("王五", order.get("addressee_name").getAsString());
        assertEquals(1, order.get("order_status_s").getAsInt());
    }

    private static View menu(ReceiveConfirmActivity a, int item) {
        // The menu is a popup window, not a dialog, so its items are looked up in the latest
        // popup's content view.
        click(a.findViewById(right_bar_img));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
    }

    @Test
    public void callButtonsDialTheTypedNumberOnceCallsAreAllowed() {
        // The same check runs on the walk-in form and on the confirm screen, since both have a
        // sender phone field and a call button.
        for (Activity a : new Activity[]{walkIn(), confirm(booked("RC90004"))}) {
            type(a, send_phone_et, "13512345678");
            click(a.findViewById(send_phone_img));
            assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
            // Clears any intents started so far, so the next started activity must be the dial
            // intent caused by the permission result.
            shadowOf(a).clearNextStartedActivities();
            shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            // 10111 is the request code the screens use for the call permission, and 0 is
            // PERMISSION_GRANTED.
            a.onRequestPermissionsResult(10111, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
            assertEquals("tel:13512345678", shadowOf(a).getNextStartedActivity().getDataString());
            // Denying again at the end of each pass means the next screen starts without the
            // permission, so it has to ask for it too.
            shadowOf(a.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        }
    }

    @Test
    public void menuRemindsAndHandsBack() {
        JsonObject order = booked("RC90002");
        ReceiveConfirmActivity a = confirm(order);
        menu(a, menu2).performClick();
        waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        // Remind sets a "reminded" property on the order row; the test checks only that it is
        // present.
        assertTrue(order.has("reminded"));
        menu(a, menu1).performClick();
        assertEquals("推单后该订单将交回系统重新派单，确定推单吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(txt_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(right_tv).performClick();
        waitFor(() -> "推单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Handing the order back clears its courier_id, and one second after the success toast the
        // screen closes.
        assertFalse(order.has("courier_id"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void payByWechatCodeUnpaidThenPaid() {
        // The copied order gets a price of 15.2, matching the amount the payment model asks for.
        booked("RC90003").addProperty("price", 15.2);
        OrderListModel order = new OrderListModel(); // as the finish sheet sends it
        order.setRequirePay("15.2");
        order.getUnpayDatalist().add("RC90003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class)
                .putExtra("model", new Gson().toJson(order));
        PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class, intent).setup().get();
        assertEquals("￥15.2", text(methods, pay_tv));
        click(methods.findViewById(wechat_layout));
        // Choosing WeChat starts the code screen only after a network call, so the test waits
        // until an intent is queued.
        waitFor(() -> shadowOf(methods).peekNextStartedActivity() != null);
        Intent next = shadowOf(methods).getNextStartedActivity();
        PaymentCodeActivity code = Robolectric.buildActivity(PaymentCodeActivity.class, next).setup().get();
        assertEquals("请使用微信扫码支付", text(code, payment_tv));
        assertEquals("待支付金额：￥15.2", text(code, amount_tv));

        click(code.findViewById(cash_tv));
        // While the trade is still unpaid, the check button only shows the NOTPAY status as a
        // toast and leaves the screen asking for payment.
        waitFor(() -> "NOTPAY".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请使用微信扫码支付", text(code, payment_tv));
        // The trade number is read from the model the methods screen passed on, and the server
        // marks that trade as paid before the second check.
        server.markPaid(new Gson().fromJson(next.getStringExtra("model"), OrderListModel.class).getOut_trade_no());
        click(code.findViewById(cash_tv));
        waitFor(() -> "支付成功".equals(text(code, payment_tv)));
        assertEquals("已支付金额：￥15.2", text(code, amount_tv));
    }

    @Test
    public void emptyRequiredFieldsToastInFormOrder() {
        OrderSelfHelpActivity a = walkIn();
        int[] fields = {send_name_et, send_phone_et, send_address_et, receive_name_et, receive_phone_et, receive_address_et, goods_et};
        String[] toasts = {"请输入寄件人姓名", "请输入寄件人手机号", "请选择寄件人地址",
                "请输入收件人姓名", "请输入收件人手机号", "请选择收件人地址", "请选择物品类型"};
        // Each submit shows the toast for the first empty field in order. That field is then
        // filled with "x", so the next pass reaches the next check. After seven passes every field
        // holds something.
        for (int i = 0; i < toasts.length; i++) {
            click(a.findViewById(right_tv));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(a, fields[i], "x");
        }
        // Typed (not picked) addresses carry no location: the back end refuses, and its message shows.
        click(a.findViewById(right_tv));
        waitFor(() -> "请填写完整的寄件和收件信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void billedWeightIsTheLargerAndEmptyValuesToast() {
        OrderSelfHelpActivity a = walkIn();
        assertEquals("0KG", text(a, weight_et));
        // An empty weight is refused with a toast and the sheet stays open, so the next value is
        // typed into the same sheet.
        weight(a, "");
        assertEquals("请输入物品重量", ShadowToast.getTextOfLatestToast());
        sheetType(a, amount_et, "3");
        sheet(a, confirm_tv).performClick();
        assertEquals("3KG", text(a, weight_et));
        click(a.findViewById(volume_weight_tv));
        sheetType(a, length_et, "50");
        sheetType(a, width_et, "40");
        sheetType(a, height_et, "30");
        sheet(a, confirm_tv).performClick();
        // 50, 40 and 30 give a volume weight of 10.0. That is larger than the 3 kg typed, so 10.0
        // is billed.
        assertEquals("10.0KG", text(a, weight_et));
        click(a.findViewById(volume_weight_tv)); // a new sheet confirmed with no sizes: no volume weight
        sheet(a, confirm_tv).performClick();
        assertEquals("3KG", text(a, weight_et));
        // Once the volume weight is cleared, a typed 12 kg is billed as it is.
        weight(a, "12");
        assertEquals("12KG", text(a, weight_et));

        click(a.findViewById(services_et));
        sheet(a, right_tv).performClick();
        assertEquals("请输入物品价值", ShadowToast.getTextOfLatestToast());
        sheetType(a, valuation_et, "500");
        // The service fee is recomputed after the value is typed; 500 gives 5.00, or 1% here.
        waitFor(() -> ((TextView) sheet(a, service_tv)).getText().toString().contains("5.00"));
        sheet(a, right_tv).performClick();
        assertEquals("保价500元，服务费5.00元", text(a, services_et));
    }
}
