package com.lorberex.express.classes.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.main.MainActivity;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Home tab tests run as a courier of their own (orders DD00800001-6 copy the seed's; ids kept below the seed's so new ids stay as they were), so seeded data stays as is. */
public abstract class HomeTest extends AppTest {
    static final String COURIER = "10080", PHONE = "13700137080";

    static ActivityController<MainActivity> home;

    /** The home screen stops its animations when paused. */
    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
        home = null;
    }

    @Before
    public void signIn() throws Exception {
        // ButterKnife's debounce flag is static and re-set by a looper post that an ended test may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server.find("couriers", "user_id", COURIER) == null) fixture();
        waitFor(() -> BaseApplication.getInstance().getIsLogin() != 0); // the start-up profile request (no token) is answered
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "login"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"user_name\":\"" + PHONE + "\",\"password\":\"123456\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        BaseApplication.access_token = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
        BaseApplication.requestGetUserinfo();
        waitFor(() -> COURIER.equals(BaseApplication.userInforModel.getUser_id()));
    }

    private static void fixture() {
        JsonObject c = server.find("couriers", "user_id", "10001").deepCopy();
        c.addProperty("user_id", COURIER);
        c.addProperty("phone", PHONE);
        c.addProperty("user_name", "韦家乐");
        c.getAsJsonArray("perms").add("ywy_new_module");
        server.table("couriers").add(c);
        JsonObject module = new JsonObject();
        module.addProperty("perm_value", "ywy_new_module");
        module.addProperty("remark", "新功能");
        server.table("modules").add(module);
        for (int i = 1; i <= 6; i++) order("DD1000000" + i, "DD0080000" + i);
        for (int i = 0; i < 50; i++) {
            JsonObject n = server.find("notices", "news_id", "1002").deepCopy();
            n.addProperty("news_id", "9" + i);
            n.addProperty("create_date", "2019-01-01 08:00:00");
            server.table("notices").add(n);
        }
    }

    /** A copy of a seed order held and scanned by the tests' courier. */
    static JsonObject order(String seed, String id) {
        JsonObject o = server.find("orders", "order_id", seed).deepCopy();
        o.addProperty("order_id", id);
        o.addProperty("courier_id", COURIER);
        if (o.has("waybill_id")) o.addProperty("waybill_id", "LX" + id.substring(2));
        if (o.has("scans")) for (var scan : o.getAsJsonArray("scans")) scan.getAsJsonObject().addProperty("user_id", COURIER);
        server.table("orders").add(o);
        return o;
    }

    static void remove(JsonObject order) {
        JsonArray orders = server.table("orders");
        synchronized (server) {
            orders.remove(order);
        }
    }

    /** MainActivity with the home tab shown and its four loads answered. */
    static MainActivity openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> main.findViewById(R.id.send_tv) != null && text(main, R.id.send_tv).startsWith("已签收")
                && ((RecyclerView) main.findViewById(R.id.module_recycler_view)).getChildCount() == 9);
        return main;
    }

    /** The next screen the activity started (permission requests, which have no component, are skipped). */
    static Intent started(Activity a) {
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** The activity the intent starts, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Data rows of a list (header and empty view not counted). */
    static int count(RecyclerView list) {
        int n = 0;
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) if (list.getAdapter().getItemViewType(p) == 0) n++;
        return n;
    }

    /** The list once it shows `n` data rows. */
    static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        waitFor(() -> count(list) == n);
        return list;
    }

    /** The view of data row `index`, scrolled into sight. */
    static View row(RecyclerView list, int index) {
        int p = 0;
        for (int seen = -1; p < list.getAdapter().getItemCount(); p++) if (list.getAdapter().getItemViewType(p) == 0 && ++seen == index) break;
        list.scrollToPosition(p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    /** Pulls the refresh layout down (refresh) or up (load more), then lets its 500 ms delay pass. */
    static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
