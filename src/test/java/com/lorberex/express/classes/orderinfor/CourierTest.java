/*
 * Shared base for tests of the print and pay lists. login() signs in a fresh courier, order() adds
 * orders held by that courier, and row() and rows() read a list after idling the main looper. The
 * tall screen qualifier lets more rows be laid out at once, which matters because row() only scans
 * child views currently attached to the RecyclerView.
 */
package com.lorberex.express.classes.orderinfor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;

import org.junit.After;
import org.robolectric.annotation.Config;

/** The print and pay lists, as a courier of the test's own (logged in) with orders of its own, on a tall screen. */
@Config(qualifiers = "w360dp-h900dp")
abstract class CourierTest extends AppTest {

    /** Lets ButterKnife's click debouncing re-enable itself before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds courier userId (a copy of seed courier 10002) and logs the app in as it. */
    static void login(String userId) {
        // The phone is 199000 followed by the id, so distinct ids give distinct phones.
        signIn("10002", userId, "199000" + userId);
    }

    /** A picked-up, unpaid order with unprinted waybill "WB" + id, held by the courier (from seed order DD10000007). */
    static JsonObject order(String userId, String id, double price) {
        // deepCopy leaves the seed order unchanged while the copy is edited, and removing scans
        // drops any scan history the seed carries.
        JsonObject o = server.find("orders", "order_id", "DD10000007").deepCopy();
        o.addProperty("order_id", id);
        o.addProperty("waybill_id", "WB" + id);
        o.addProperty("courier_id", userId);
        o.addProperty("price", price);
        o.addProperty("payed", false);
        o.addProperty("printed", false);
        o.remove("scans");
        server.table("orders").add(o);
        return o;
    }

    /** The list's row that shows the waybill. */
    static View row(RecyclerView list, String waybillId) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only attached children are scanned, so a row outside the laid-out area counts as
        // missing. endsWith allows text before the waybill id in num_tv.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView num = list.getChildAt(i).findViewById(R.id.num_tv);
            if (num != null && num.getText().toString().endsWith(waybillId)) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + waybillId);
    }

    /** Rows shown (0 while the empty view is). */
    static int rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // While the empty view is shown no num_tv exists in the tree, so the count is 0 whatever
        // the adapter reports.
        return list.findViewById(R.id.num_tv) == null ? 0 : list.getAdapter().getItemCount();
    }
}
