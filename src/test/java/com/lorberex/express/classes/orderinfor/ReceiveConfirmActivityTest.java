package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.lorberex.express.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReceiveConfirmActivityTest extends OrdersOneTest {

    /** Opened as the task lists open it: the row's order as JSON under "model". */
    private static ReceiveConfirmActivity open(JsonObject order) throws Exception {
        signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReceiveConfirmActivity.class)
                .putExtra("model", order.toString());
        return Robolectric.buildActivity(ReceiveConfirmActivity.class, intent).setup().get();
    }

    private static View menu(ReceiveConfirmActivity a, int item) {
        a.findViewById(R.id.right_bar_img).performClick();
        return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .getLatestPopupWindow().getContentView().findViewById(item);
    }

    @Test
    public void editAndConfirmPickUp() throws Exception {
        JsonObject order = bookedOrder("RC90001");
        ReceiveConfirmActivity a = open(order);
        assertEquals(order.get("sender_name").getAsString(), text(a, R.id.send_name_et));
        assertEquals(order.get("addressee_loc_text").getAsString(), text(a, R.id.receive_address_et));
        assertEquals(order.get("goods_weight").getAsString() + "KG", text(a, R.id.weight_et));
        waitFor(() -> text(a, R.id.left_tv).startsWith("￥："));

        ((TextView) a.findViewById(R.id.receive_name_et)).setText("王五");
        a.findViewById(R.id.right_tv).performClick();
        assertEquals(View.VISIBLE, sheet(a, R.id.topay_stv).getVisibility());
        assertEquals("王五", order.get("addressee_name").getAsString());
        assertEquals(1, order.get("order_status_s").getAsInt());
        assertTrue(order.has("waybill_id"));
    }

    @Test
    public void menuRemindsAndHandsBack() throws Exception {
        JsonObject order = bookedOrder("RC90002");
        ReceiveConfirmActivity a = open(order);
        menu(a, R.id.menu2).performClick();
        waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order.has("reminded"));

        menu(a, R.id.menu1).performClick();
        TextView warning = ShadowDialog.getLatestDialog().findViewById(R.id.txt_tv);
        assertEquals(a.getString(R.string.pushorder_toast_text), warning.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.right_tv).performClick();
        waitFor(() -> "推单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.has("courier_id"));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }
}
