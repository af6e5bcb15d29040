/*
 * Shared base for the app's Robolectric tests. One in-process server is started for the whole run
 * and its base address is put in the "base_url" system property. Every test begins with cleared
 * preferences and the click debounce switched back on. Helpers sign a courier in over real HTTP,
 * find views in activities and dialogs, and run the main looper until replies that arrive on other
 * threads have been handled.
 */
package com.lorberex.express;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorberex.express.base.BaseApplication;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Base of the app's tests: the stand-in back end runs in-process and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every test class in the run shares the same server and the rows earlier tests
     * added to it; it is never stopped here.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Only the first test class starts the server; later classes reuse it and its data.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("base_url", server.baseUrl());
        }
    }

    /** Each test is a new install: BaseApplication keeps its preferences object in a static field. */
    @Before
    public void freshPreferences() throws Exception {
        Field sp = BaseApplication.class.getDeclaredField("sp");
        sp.setAccessible(true);
        // The field is private, hence the reflection; set(null, …) works because the field is
        // static.
        sp.set(null, null);
        // ButterKnife's click debounce is static and re-armed by a looper post that an ended test may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Without this, a click in one test could be swallowed because an earlier test left the
        // flag off.
        enabled.setBoolean(null, true);
    }

    /** Adds a copy of a seed courier under this id and phone (once) and gives the app its login token. */
    protected static JsonObject signIn(String seedId, String userId, String phone) {
        // Looked up first, so signing in again with the same id reuses the stored row instead of
        // adding a duplicate.
        JsonObject c = server.find("couriers", "user_id", userId);
        if (c == null) {
            // deepCopy leaves the seed courier as it is. The copy keeps the seed's password, which
            // the login below uses.
            c = server.find("couriers", "user_id", seedId).deepCopy();
            c.addProperty("user_id", userId);
            c.addProperty("phone", phone);
            server.table("couriers").add(c);
        }
        // The body is built by hand, so phone and password go into the JSON as they are and must
        // need no escaping.
        String login = "{\"user_name\":\"" + phone + "\",\"password\":\"" + c.get("password").getAsString() + "\"}";
        String body;
        try {
            // Logs in directly against the server, bypassing the app's own network code.
            body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "login"))
                    .POST(HttpRequest.BodyPublishers.ofString(login)).build(), HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            // Any network failure becomes a test failure.
            throw new AssertionError(e);
        }
        // The token goes into the app's static field, so later app requests go out signed in as
        // this courier.
        BaseApplication.access_token = JsonParser.parseString(body).getAsJsonObject()
                .getAsJsonObject("data").get("access_token").getAsString();
        return c;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view with this id in the dialog shown last. */
    protected static View sheet(FragmentActivity a, int id) {
        // Waits because a dialog may only be added after a network reply; returns the matching
        // view of the last fragment added.
        waitFor(() -> last(a) != null && last(a).findViewById(id) != null);
        return last(a).findViewById(id);
    }

    private static View last(FragmentActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the dialog; its view is null until
        // it has been created.
        return all.isEmpty() ? null : all.get(all.size() - 1).getView();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds of wall-clock time. Each round runs whatever the main looper
        // has due, then sleeps 10 ms so background HTTP threads can post their replies.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a timeout fails with this message instead of
        // returning silently.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
