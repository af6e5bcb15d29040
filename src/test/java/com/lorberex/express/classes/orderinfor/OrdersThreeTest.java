/*
 * Covers scan screens, problem-parcel registration, order details, the details map and the results
 * scanner, for courier 10001 signed in before each test. Each test copies a seeded order into
 * O3-id / W3-id with a chosen status and payment flag, drives a screen, then reads the status back
 * from the server with state(). Scans come in three ways: handleDecode on the capture fragment as
 * if the camera had decoded a code, manual entry through the input sheet, or a picture returned
 * from the gallery. Because the screens bind clicks with ButterKnife, idle() runs the main looper
 * between taps, and second() lets one-second delayed finishes run.
 */
package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Orders III (scans, problem parcels, details, map) as courier 10001, on orders O3-x / waybills W3-x of its own. */
public class OrdersThreeTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        signIn("10001", "10001", "13800138000");
    }

    /** Seeded order DD10000005 (scanned 揽件, 转运, 派件; pay_way 1, 18.96) copied as O3-id / W3-id. */
    static JsonObject order(String id, int state, boolean payed) {
        // Deep copying keeps the seeded order untouched. The copy keeps the seeded scans, goods,
        // phone numbers and amount, and only id, waybill, status and payed are set.
        JsonObject o = server.find("orders", "order_id", "DD10000005").deepCopy();
        o.addProperty("order_id", "O3-" + id);
        o.addProperty("waybill_id", "W3-" + id);
        o.addProperty("order_status_s", state);
        o.addProperty("payed", payed);
        server.table("orders").add(o);
        return o;
    }

    /**
     * Reads the status from the server's stored row, not from the copy returned by order(), so a
     * server-side change made through any path is seen.
     */
    static int state(String id) {
        return server.find("orders", "order_id", "O3-" + id).get("order_status_s").getAsInt();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Calls the capture fragment's decode callback directly with the code and a null bitmap,
     * standing for a camera read.
     */
    static void camera(FragmentActivity a, String code) {
        ((CaptureFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).handleDecode(code, null);
    }



    static void type(FragmentActivity a, String code) {
        // Opens the manual-entry sheet, types the code into it and confirms. This goes the same
        // way as a camera scan.
        a.findViewById(R.id.input_imv).performClick();
        ((EditText) sheet(a, R.id.conten_et)).setText(code);
        sheet(a, R.id.right_tv).performClick();
    }

    /** Picks the bitmap, as a PNG from the media provider, in the gallery the photo button opens. */
    static void picture(Activity a, Bitmap bitmap) {
        // The idle comes first because the photo button takes no click until queued work has run.
        idle();
        a.findViewById(R.id.photo_imv).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // System.nanoTime gives each picture its own content URI, so a second registration in one
        // test never reuses an earlier stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Hands the URI back as the gallery's RESULT_OK answer to the pick request the screen
        // started.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs what is due (ButterKnife's click targets take no click until then). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void second() {
        // Runs one second of main looper time, enough for screens that finish a second after a
        // success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }


    @Test
    public void scanSendsEachCodeAndStaysForTheNext() {
        order("zy", 1, true);
        ReceiveScanActivity a = open(ReceiveScanActivity.class, new Intent().putExtra("title", "转运扫描").putExtra("scan_type", "scan_zy"));
        assertEquals("转运扫描", text(a, R.id.title_bar));
        // The camera code shows first in a confirm sheet, and only that sheet's right button sends
        // it.
        camera(a, "W3-zy");
        assertEquals("W3-zy", text(sheet(a, R.id.txt_tv)));
        sheet(a, R.id.right_tv).performClick();
        toast("转运扫描成功");
        // A transfer scan moves the order from status 1 to 2.
        assertEquals(2, state("zy"));
        idle();
        type(a, "W3-zy");
        // The same waybill typed again is refused now that the order is at status 2; the screen
        // stays open for the next code.
        toast("该订单运输中，不能转运");
        // A blank 60×60 bitmap holds no QR code, so decoding the picked image fails with a toast.
        picture(a, Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        toast("解析二维码失败");
        assertFalse(a.isFinishing());
    }

    @Test
    public void problemParcelIsRegisteredWithTypeAndRemark() {
        order("wtj", 4, false);
        ReceiveScanActivity scan = open(ReceiveScanActivity.class, new Intent().putExtra("title", "问题件").putExtra("scan_type", "scan_wtj"));
        type(scan, "W3-wtj");
        // A problem scan does not change status by itself; it starts the registration screen,
        // which is built from that intent.
        ProblemRegistrationActivity a = open(ProblemRegistrationActivity.class, shadowOf(scan).getNextStartedActivity());
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // The grid has five problem types. The first is shown with white text, which marks it as
        // the one selected before any tap.
        waitFor(() -> grid.getChildCount() == 5);
        assertEquals(Color.WHITE, ((TextView) grid.getChildAt(0).findViewById(R.id.title_tv)).getCurrentTextColor());
        // The second type is chosen, and the remark goes into the EditText inside the text_edit
        // group.
        grid.getChildAt(1).performClick();
        ((EditText) ((ViewGroup) a.findViewById(R.id.text_edit)).getChildAt(0)).setText("门牌号不存在");
        a.findViewById(R.id.confirm_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals("未妥投扫描成功", ShadowToast.getTextOfLatestToast());
        // Registering moves the order from 4 to 6. The newest entry of the order's scans array
        // holds the chosen type and remark.
        assertEquals(6, state("wtj"));
        JsonArray scans = server.find("orders", "order_id", "O3-wtj").getAsJsonArray("scans");
        JsonObject last = scans.get(scans.size() - 1).getAsJsonObject();
        assertEquals("地址错误 门牌号不存在", last.get("wtj_type").getAsString() + " " + last.get("wtj_remark").getAsString());
    }

    static OrderDetailsActivity details(String id) {
        OrderDetailsActivity a = open(OrderDetailsActivity.class, new Intent().putExtra("waybill_id", "W3-" + id));
        // The details load over the network; the waybill number in num_tv shows the load has
        // finished.
        waitFor(() -> text(a, R.id.num_tv).equals("运单号：W3-" + id));
        return a;
    }

    @Test
    public void detailsShowTheTrackNewestFirstFoldAndCall() {
        order("d", 2, true);
        OrderDetailsActivity a = details("d");
        assertEquals("运输中 重量：2KG 物品：服饰", text(a, R.id.state_tv) + " " + text(a, R.id.weight_tv) + " " + text(a, R.id.goods_type_tv));
        // At status 2 the bottom sign/pay bar is hidden. At status 4, in the signing test below,
        // it is visible.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
        RecyclerView track = a.findViewById(R.id.timeline_recycler);
        // The three seeded scans are listed newest first, so row 0 is the dispatch scan and row 2
        // the pick-up scan, and the head row is drawn in the main colour.
        waitFor(() -> track.getChildCount() == 3);
        TextView head = track.getChildAt(0).findViewById(R.id.title), oldest = track.getChildAt(2).findViewById(R.id.title);
        assertEquals("派件  /揽件  ", head.getText() + "/" + oldest.getText());
        assertEquals(a.getResources().getColor(R.color.main_color), head.getCurrentTextColor());

        View trajectory = a.findViewById(R.id.trajectory_layout);
        a.findViewById(R.id.check_details_layout).performClick();
        assertEquals(View.VISIBLE, trajectory.getVisibility());
        idle();
        a.findViewById(R.id.pack_up_tv).performClick();
        // Folding sets the trajectory to INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, trajectory.getVisibility());

        idle();
        // With the permission already granted, tapping the sender's call button dials at once with
        // ACTION_CALL.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.send_right_img).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13877001010", call.getAction() + " " + call.getDataString());
        // Without the permission it is asked for; once granted, the tapped number is dialled.
        idle();
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.receive_right_img).performClick();
        // Without the permission the tap only asks for it; the granted result for request 10111
        // then dials the receiver's number that was tapped.
        a.onRequestPermissionsResult(10111, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        assertEquals("tel:13977007777", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void signingPaidClosesUnpaidGoesToPayment() {
        // pay_way 0 with payed true makes a paid order, so signing needs no payment.
        order("paid", 4, true).addProperty("pay_way", 0);
        order("unpaid", 4, false);
        OrderDetailsActivity a = details("paid");
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals("签收 寄付", text(a, R.id.sign_tv) + " " + text(a, R.id.payment_tv));
        a.findViewById(R.id.sign_tv).performClick();
        toast("签收扫描成功");
        assertEquals(5, state("paid"));
        // Signing moves the order from 4 to 5, and the screen closes one second after the toast.
        second();
        assertTrue(a.isFinishing());

        OrderDetailsActivity b = details("unpaid");
        assertEquals("收款后签收 到付", text(b, R.id.sign_tv) + " " + text(b, R.id.payment_tv));
        b.findViewById(R.id.sign_tv).performClick();
        Intent pay = shadowOf(b).getNextStartedActivity();
        // An unpaid order goes to the payment screen with its amount and id, and its status stays
        // at 4 until payment.
        assertEquals(PaymentMethodsActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject model = JsonParser.parseString(pay.getStringExtra("model")).getAsJsonObject();
        assertEquals("18.96 [\"O3-unpaid\"]", model.get("requirePay").getAsString() + " " + model.get("unpayDatalist"));
        assertEquals(4, state("unpaid"));
    }

    @Test
    public void mapMarksBothEndsCentredOnTheTappedOne() {
        order("map", 2, true);
        OrderDetailsActivity a = details("map");
        a.findViewById(R.id.receive_address_tv).performClick();
        OrderDetailsMapActivity map = open(OrderDetailsMapActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("收件人位置", text(map, R.id.title_bar));
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // Both ends are marked. Overlay 1 is the receiver, and the map centre is set to the end
        // that was tapped.
        assertEquals(2, baiduMap.getOverlays().size());
        assertEquals("广西壮族自治区防城港市防城区防城区人民政府", ((Marker) baiduMap.getOverlays().get(1)).getTitle());
        assertEquals(21.769, baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(108.357, baiduMap.getMapStatus().target.longitude, 1e-9);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannerAnswersTheSearchOrOpensTheDetails() throws Exception {
        // Opened without a "type" extra, the scanner returns the code as the "data" extra with
        // result code 2000 and closes.
        ResultsScanActivity search = open(ResultsScanActivity.class, new Intent());
        camera(search, "W3-s");
        assertTrue(search.isFinishing());
        assertEquals(2000, shadowOf(search).getResultCode());
        assertEquals("W3-s", shadowOf(search).getResultIntent().getStringExtra("data"));

        // With type "1" the scanner opens the order details for the code instead of returning it.
        ResultsScanActivity query = open(ResultsScanActivity.class, new Intent().putExtra("type", "1"));
        BitMatrix qr = new QRCodeWriter().encode("W3-q", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the QR bit matrix into real pixels, black for set bits. NATIVE graphics mode
        // keeps these pixels so the decoder can read them.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) bitmap.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
        picture(query, bitmap);
        Intent details = shadowOf(query).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("W3-q", details.getStringExtra("waybill_id"));
    }

    @Test
    public void pickUpScanGivesTheBookedOrderItsWaybill() {
        JsonObject booked = order("lj", 0, false);
        // A booked order has no waybill yet; the pick-up scan is what gives it one.
        booked.remove("waybill_id");
        ReceiveConfirmActivity confirm = open(ReceiveConfirmActivity.class, new Intent().putExtra("model", booked.toString()));
        confirm.findViewById(R.id.right_bar_img).performClick();
        // menu3 in the confirm screen's popup starts the custom scan screen.
        shadowOf(confirm.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu3).performClick();
        CustomScanActivity a = open(CustomScanActivity.class, shadowOf(confirm).getNextStartedActivity());
        camera(a, "W3-lj");
        sheet(a, R.id.right_tv).performClick();
        toast("揽件扫描成功");
        // Confirming the scanned code raises the order from 0 to 1 and writes W3-lj into the
        // returned object, and the scan screen closes one second later.
        assertEquals(1, state("lj"));
        assertEquals("W3-lj", booked.get("waybill_id").getAsString());
        second();
        assertTrue(a.isFinishing());
    }
}
