/*
 * Tests the two waybill print screens, from a list of waybills and from one order's details, down
 * to the labels the Bluetooth helper records. print() taps print, answers the printer picker with
 * a connected printer from PrinterActivityTest, and waits for the toast that printing has
 * finished. The tests then check the label text, the orders' printed flag on the server, and which
 * rows stay in the list.
 */
package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorberex.express.R;
import com.lorberex.express.classes.mine.PrinterActivity;
import com.lorberex.express.classes.mine.PrinterActivityTest;
import com.lorberex.express.classes.orderinfor.model.OrderDetailsModel;

import cpcl.PrinterHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** DocumentsPrintActivity (home module ywy_mddy) and DetailsPrintActivity (order details' print menu). */
public class WaybillPrintTest extends CourierTest {

    /** Taps print, picks and connects the paired printer; returns the labels printed once the back end is told. */
    private static List<String> print(Activity activity) {
        PrinterActivityTest.bluetooth(true);
        // PrinterHelper.printed() keeps every label printed so far, so the count before the tap
        // marks where this print's labels begin.
        int before = PrinterHelper.printed().size();
        activity.findViewById(R.id.print_tv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PrinterActivity.class.getName(), pick.getComponent().getClassName());
        // Answers the picker with result code 2000 and the intent PrinterActivityTest.connect
        // builds from the pick request, as a chosen printer.
        shadowOf(activity).receiveResult(pick, 2000, PrinterActivityTest.connect(pick));
        // String.valueOf turns a missing toast into "null", so startsWith never meets a null
        // before the first toast.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已打印"));
        List<String> printed = PrinterHelper.printed();
        // Only the labels added since the tap are returned.
        return printed.subList(before, printed.size());
    }

    @Test
    public void printsTheSelectedWaybillsWhichLeaveTheList() {
        for (String id : new String[]{"DA1", "DA2", "DA3"}) order("10502", id, 5);
        login("10502");
        DocumentsPrintActivity activity = Robolectric.buildActivity(DocumentsPrintActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 3);
        row(list, "WBDA1").performClick();
        row(list, "WBDA3").performClick();
        List<String> printed = print(activity);
        // Printed waybills leave the list, so of the three rows only WBDA2 stays. The server marks
        // only the printed orders.
        waitFor(() -> rows(list) == 1);
        row(list, "WBDA2");
        assertEquals(2, printed.size());
        assertTrue(printed.get(0).startsWith("运单号：WBDA1\n"));
        assertTrue(printed.get(1).startsWith("运单号：WBDA3\n"));
        assertTrue(server.find("orders", "order_id", "DA3").get("printed").getAsBoolean());
        assertFalse(server.find("orders", "order_id", "DA2").get("printed").getAsBoolean());
    }

    @Test
    public void printsTheOrderFromItsDetails() {
        login("10501");
        // as OrderDetailsActivity passes it: its OrderInfoModel as JSON
        String model = new Gson().toJson(new Gson().fromJson(order("10501", "DP1", 10), OrderDetailsModel.OrderInfoModel.class));
        DetailsPrintActivity activity = Robolectric.buildActivity(DetailsPrintActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        List<String> printed = print(activity);
        waitFor(activity::isFinishing);
        assertTrue(server.find("orders", "order_id", "DP1").get("printed").getAsBoolean());
        assertEquals(1, printed.size());
        // One label, beginning with the waybill line and then the sender line. The label text is
        // the assertion message.
        assertTrue(printed.get(0), printed.get(0).startsWith("运单号：WBDP1\n寄件人：林峰 13977009999\n"));
    }

    @Test
    public void nothingSelectedPrintsNothing() {
        order("10504", "DB1", 5);
        login("10504");
        DocumentsPrintActivity activity = Robolectric.buildActivity(DocumentsPrintActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == 1);
        row(list, "WBDB1").performClick();
        // A second tap clears the selection, so nothing is selected when print is tapped.
        row(list, "WBDB1").performClick(); // tapped again: unselected
        activity.findViewById(R.id.print_tv).performClick();
        assertEquals("请选择要打印的运单", ShadowToast.getTextOfLatestToast());
        // An empty selection starts no printer picker.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
