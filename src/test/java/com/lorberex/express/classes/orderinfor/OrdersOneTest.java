package com.lorberex.express.classes.orderinfor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Orders I tests run as a courier of their own, with booked orders of their own: other parts' data stays as seeded. */
public abstract class OrdersOneTest extends AppTest {
    static final String COURIER = "10090", PHONE = "13700137090";

    static void signIn() throws Exception {
        if (server.find("couriers", "user_id", COURIER) == null) {
            JsonObject c = server.find("couriers", "user_id", "10001").deepCopy();
            c.addProperty("user_id", COURIER);
            c.addProperty("phone", PHONE);
            server.table("couriers").add(c);
        }
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "login"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"user_name\":\"" + PHONE + "\",\"password\":\"123456\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        BaseApplication.access_token = JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    /** A booked order (awaiting pick-up) of the tests' courier, in the JSON the task lists pass as "model". */
    static JsonObject bookedOrder(String id) {
        JsonObject o = server.find("orders", "order_id", "DD10000001").deepCopy();
        o.addProperty("order_id", id);
        o.addProperty("courier_id", COURIER);
        o.addProperty("order_status_s", 0);
        o.remove("waybill_id");
        server.table("orders").add(o);
        return o;
    }

    /** Taps an address field of a form, searches in AddressSearchActivity as started, taps the first place, returns. */
    static void pickAddress(Activity form, int field, String query) {
        form.findViewById(field).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(2000, started.requestCode);
        AddressSearchActivity search = Robolectric.buildActivity(AddressSearchActivity.class, started.intent).setup().get();
        ((TextView) search.findViewById(R.id.search_bar_et)).setText(query);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.title_tv) != null);
        list.getChildAt(0).performClick();
        shadowOf(form).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** The view with this id in the bottom sheet opened last. */
    static View sheet(FragmentActivity activity, int id) {
        waitFor(() -> last(activity) != null && last(activity).getView() != null && last(activity).getView().findViewById(id) != null);
        return last(activity).getView().findViewById(id);
    }

    private static Fragment last(FragmentActivity activity) {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
