/*
 * Exercises the home tab and the screens it opens as a courier of the tests' own. Setup copies a
 * seed courier once and gives it an extra module, six orders and fifty old notices on the shared
 * server. It then loads the profile and builds the main screen, waiting until counters, modules
 * and notices show. Tests click views, read the next started intent, and build the target screen
 * from it when they need to go further. Rows a test adds are removed at its end, so the counts
 * setup waits for still hold.
 */
package com.lorberex.express.classes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorberex.express.AppTest;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.orderinfor.*;
import com.lorberex.express.main.MainActivity;
import com.lorberex.express.other.common.activity.WebViewActivity;
import com.lorberex.express.other.common.network.InterfaceUrl;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab as a courier of its own: orders DD00800001-6 copy the seed's states (ids below the seed's, so new ids stay as they were). */
public class HomeTabTest extends AppTest {
    /**
     * The id is also written into every order and scan copied for this courier.
     */
    private static final String COURIER = "10080", PHONE = "13700137080";
    private ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        waitFor(() -> BaseApplication.getInstance().getIsLogin() != 0); // the start-up profile request (no token) is answered
        // The server lives for the whole run, so only the first test to sign in adds the extra
        // data; later tests find the courier and skip it.
        boolean first = server.find("couriers", "user_id", COURIER) == null;
        JsonObject c = signIn("10001", COURIER, PHONE);
        if (first) {
            c.addProperty("user_name", "韦家乐");
            // The permission and a module row with the same perm_value are added together; setup
            // then waits for nine module entries.
            c.getAsJsonArray("perms").add("ywy_new_module");
            server.table("modules").add(JsonParser.parseString("{perm_value:'ywy_new_module',remark:'新功能'}"));
            for (int i = 1; i <= 6; i++) order("DD1000000" + i, "DD0080000" + i);
            // Fifty notices with ids "90" to "949" (9 followed by the index) make the notice list
            // longer than the first 50 rows its screen shows.
            for (int i = 0; i < 50; i++) server.table("notices").add(JsonParser.parseString("{news_id:'9" + i + "',title:'旧公告',news_type:0,top_time:'',create_date:'2019-01-01'}"));
        }
        // Reloads the profile now that signIn has set the new token, then waits until the profile
        // names this courier.
        BaseApplication.requestGetUserinfo();
        waitFor(() -> COURIER.equals(BaseApplication.userInforModel.getUser_id()));
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        // Lets timed work on the main screen run for 600 ms of looper time before the content is
        // checked.
        idle(600);
        // Every test starts from this state: the signed counter filled, nine modules and four
        // notice rows.
        waitFor(() -> text(main, R.id.send_tv).startsWith("已签收") && ((ViewGroup) main.findViewById(R.id.module_recycler_view)).getChildCount() == 9
                && count(main.findViewById(R.id.recycler_view)) == 4);
    }

    @After
    public void closeHome() {
        home.pause().stop().destroy(); // stops the counters' animation
    }

    /** A copy of a seed order held (and scanned) by the tests' courier. */
    private static JsonObject order(String seed, String id) {
        // deepCopy leaves the seed order as it is. The returned object is the row now stored on
        // the server, so a test can read server-side changes from it.
        JsonObject o = server.find("orders", "order_id", seed).deepCopy();
        o.addProperty("order_id", id);
        o.addProperty("courier_id", COURIER);
        // The waybill follows the id: DD00800005 gets LX00800005.
        if (o.has("waybill_id")) o.addProperty("waybill_id", "LX" + id.substring(2));
        // Scans are reassigned to this courier as well as the order.
        if (o.has("scans")) o.getAsJsonArray("scans").forEach(scan -> scan.getAsJsonObject().addProperty("user_id", COURIER));
        server.table("orders").add(o);
        return o;
    }

    private static void remove(String table, JsonObject o) {
        // Synchronised on the server, so the removal does not overlap other code that synchronises
        // on it.
        synchronized (server) {
            server.table(table).remove(o);
        }
    }

    private static void idle(long ms) {
        // Moves the looper clock forward by ms and runs everything due in that span, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next screen started (permission requests, which have no component, are skipped). */
    private static Intent started(Activity a) {
        Intent i;
        // Returns null once no more started intents are queued.
        do i = shadowOf(a).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    /**
     * Clicks the view, then builds the screen that the click started from the same intent, so the
     * screen gets the same extras; the caller's type is trusted.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent i = started(from);
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    private static void opens(Activity from, Class<?> screen, String extra, String value) {
        Intent i = started(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        String got = i.getStringExtra(extra);
        // For "model" the extra is an order in JSON and only its order_id is compared; other
        // extras are compared as they are.
        assertEquals(value, extra.equals("model") ? JsonParser.parseString(got).getAsJsonObject().get("order_id").getAsString() : got);
    }

    private static String text(Object in, int id) {
        // Accepts an activity or any view, such as one row.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Data rows (no header, no empty view). */
    private static int count(RecyclerView list) {
        int n = 0;
        // Counts positions of view type 0, which these adapters use for data rows; a list without
        // an adapter counts 0.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) if (list.getAdapter().getItemViewType(p) == 0) n++;
        return n;
    }

    private static RecyclerView rows(Activity a, int n) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == n);
        return list;
    }

    /** The view of data row `index`, scrolled into sight. */
    private static View row(RecyclerView list, int index) {
        int p = 0;
        // Steps through positions, counting only data rows, until the index-th one. seen starts at
        // -1, so index 0 stops at the first data row.
        for (int seen = -1; p < list.getAdapter().getItemCount(); p++) if (list.getAdapter().getItemViewType(p) == 0 && ++seen == index) break;
        // Scrolling and idling lay out the holder at p, so the lookup below finds it.
        list.scrollToPosition(p);
        idle(100);
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    /** Pulls the refresh layout down (refresh) or up (load more); the screens wait 500 ms, the home tab twice. */
    private static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre and moves 400 px, down to refresh or up to load more.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four equal steps, so the layout sees a gradual drag rather than a jump.
        for (int i = 1; i <= 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
        // 1100 ms covers the home tab's two 500 ms waits with a margin.
        idle(1100);
    }

    private static void copies(Activity a, View row, String waybill) {
        row.findViewById(R.id.copy_img).performClick();
        // The clipboard must hold the waybill, and a toast confirms the copy.
        assertEquals(waybill, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks name, city, the eight counters and the notice rows, then adds an order and a notice
     * and expects a pull-to-refresh to show both.
     */
    @Test
    @Config(qualifiers = "h1200dp") // the notice rows are on screen before the pull
    public void dashboardShowsCountersModulesNoticesAndReloadsOnPull() {
        assertEquals("韦家乐", text(main, R.id.name_tv));
        assertEquals("防城港市", text(main, R.id.left_bar_atv));
        int[] ids = {R.id.took_booking_tv, R.id.took_booked_tv, R.id.unreceive_tv, R.id.receive_tv, R.id.untransport_tv, R.id.transport_tv, R.id.unsend_tv, R.id.send_tv};
        // Each waiting count is followed by its done label, in the same order as ids.
        String[] texts = {"1", "已揽件：4", "1", "已揽件：4", "1", "已运送：3", "1", "已签收：1"};
        for (int i = 0; i < ids.length; i++) assertEquals(texts[i], text(main, ids[i]));
        Spanned done = (Spanned) ((TextView) main.findViewById(R.id.send_tv)).getText(); // the label grey, the count not
        ForegroundColorSpan grey = done.getSpans(0, done.length(), ForegroundColorSpan.class)[0];
        // The grey span ends at 4, the length of "已签收：", so only the count keeps the normal color.
        assertEquals(4, done.getSpanEnd(grey));
        assertEquals(main.getColor(R.color.grayOne_color), grey.getForegroundColor());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(4, count(list));

        // A further copy of seed DD10000002 should raise the unreceived count from 1 to 2.
        JsonObject extra = order("DD10000002", "DD00800009");
        JsonObject notice = JsonParser.parseString("{news_id:'1099',title:'新公告',news_type:1,top_time:'',create_date:'2099-01-01'}").getAsJsonObject();
        server.table("notices").add(notice);
        pull(main.findViewById(R.id.refreshLayout), true);
        // the notice rows show the reloaded notices (the new one second), not the ones they showed first
        waitFor(() -> {
            // Idles inside the condition, so each check sees the list after the latest layout.
            idle(100);
            return text(main, R.id.unreceive_tv).equals("2") && text(row(list, 1), R.id.title_tv).equals("新公告");
        });
        // Removed again so other tests see the counts setup expects.
        remove("orders", extra);
        remove("notices", notice);
    }

    @Test
    public void modulesOpenTheirScreens() {
        // Camera granted up front, so the scan modules open their screens instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ViewGroup modules = main.findViewById(R.id.module_recycler_view);
        Class<?>[] screens = {ReceiveScanActivity.class, ReceiveScanActivity.class, ReceiveScanActivity.class, ReceiveScanActivity.class,
                ResultsScanActivity.class, DocumentsPrintActivity.class, UnPayActivity.class, OrderSelfHelpActivity.class};
        // The four scan modules send a scan_type, the fifth a type, and the last three send
        // neither.
        String[] extras = {"scan_pj", "scan_zy", "scan_qs", "scan_wtj", "1", null, null, null};
        for (int i = 0; i < 8; i++) {
            modules.getChildAt(i).performClick();
            Intent screen = started(main);
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            assertEquals(extras[i], screen.getStringExtra(i < 4 ? "scan_type" : "type"));
            // Scan screens also receive the module's own title.
            if (i < 4) assertEquals(text(modules.getChildAt(i), R.id.title_tv), screen.getStringExtra("title"));
        }
        // The ninth module, the one added in setup, starts nothing and shows a toast instead.
        modules.getChildAt(8).performClick();
        assertNull(started(main));
        assertEquals("暂无该功能权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanModuleAsksForTheCameraAndTheAnswerReachesTheTab() {
        ((ViewGroup) main.findViewById(R.id.module_recycler_view)).getChildAt(0).performClick();
        // Without the camera permission nothing opens and the camera is requested.
        assertNull(started(main));
        String[] camera = {Manifest.permission.CAMERA};
        assertEquals(camera[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is handed to the activity directly, and must bring up the permission
        // library's app-settings prompt.
        main.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", started(main).getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        // Once granted, the same answer path opens the scan screen.
        main.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ReceiveScanActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void noticesOpenInTheWebViewAndTheListPages() throws Exception {
        row(main.findViewById(R.id.recycler_view), 0).performClick();
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A notice's url is the base info url followed by its news id.
        assertEquals(InterfaceUrl.Base_infor_url + "1001", web.getStringExtra("url"));
        assertEquals("关于春节期间快件揽派安排的通知", web.getStringExtra("webviewtitle"));
        NoticeListActivity notices = open(main, R.id.more_tv);
        // Scrolls to row 49, the last of the first 50, before pulling up for more.
        row(rows(notices, 50), 49);
        pull(notices.findViewById(R.id.refreshLayout), false);
        // After loading more there are 55 rows, and the last one is notice 949.
        row(rows(notices, 55), 54).performClick();
        assertEquals(InterfaceUrl.Base_infor_url + "949", started(notices).getStringExtra("url"));
    }

    @Test
    public void couriersNearbyOnTheMap() throws Exception {
        // Opened from the location icon; overlays appear once the nearby couriers have been
        // answered.
        MapView map = ((Activity) open(main, R.id.posit_img)).findViewById(R.id.map_view);
        waitFor(() -> !map.getMap().getOverlays().isEmpty());
        // Coordinates are compared within 1e-6 degrees.
        assertEquals(21.686857, map.getMap().getMapStatus().target.latitude, 1e-6); // centred on the courier
        Marker lina = (Marker) map.getMap().getOverlays().stream().filter(m -> "李娜".equals(((Marker) m).getTitle())).findFirst().get();
        assertEquals(22.817002, lina.getPosition().latitude, 1e-6);
        assertEquals(108.366543, lina.getPosition().longitude, 1e-6);
    }

    @Test
    public void searchByKeyAndByScanOpensAndCopies() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeSearchActivity search = open(main, R.id.middle_bar_title);
        TextView key = search.findViewById(R.id.search_bar_et);
        // A sender name matches exactly one of this courier's orders; tapping it opens the confirm
        // screen with that order.
        key.setText("王芳");
        row(rows(search, 1), 0).performClick();
        opens(search, ReceiveConfirmActivity.class, "model", "DD00800001");
        key.setText("无此订单");
        // With no match the adapter holds only the empty view, so count gives 0 while the item
        // count is 1.
        assertEquals(1, rows(search, 0).getAdapter().getItemCount()); // the empty view
        search.findViewById(R.id.right_bar).performClick();
        // The scanner's return is simulated with result code 2000 and the waybill in its data
        // extra; the search field must take it over.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, 2000, new Intent().putExtra("data", "LX00800005"));
        assertEquals("LX00800005", key.getText().toString());
        // The scanned waybill lists one order, whose copy button and tap are both checked.
        copies(search, row(rows(search, 1), 0), "LX00800005");
        row(rows(search, 1), 0).performClick();
        opens(search, OrderDetailsActivity.class, "waybill_id", "LX00800005");
    }

    @Test
    public void reservedOrderTakenRetimedCalledMappedAndCancelled() throws Exception {
        // A second reserved copy of seed DD10000001, with a sender name that tells its row apart
        // from setup's copy.
        JsonObject mine = order("DD10000001", "DD00800011");
        mine.addProperty("sender_name", "韦小宝");
        ReserveOrderActivity reserve = open(main, R.id.took_booking_layout);
        // Two reserved rows, this one and setup's, in either order.
        RecyclerView list = rows(reserve, 2);
        View row = text(row(list, 0), R.id.name_tv).equals("韦小宝") ? row(list, 0) : row(list, 1);
        // one_tv takes the order, address_tv opens the map with the sender location, and right_img
        // calls the sender.
        row.findViewById(R.id.one_tv).performClick();
        opens(reserve, ReceiveConfirmActivity.class, "model", "DD00800011");
        row.findViewById(R.id.address_tv).performClick();
        Intent map = started(reserve);
        assertEquals(OrderDetailsMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(mine.get("sender_loc").getAsString(), JsonParser.parseString(map.getStringExtra("model")).getAsJsonObject().get("sender_loc").getAsString());
        // With CALL_PHONE granted, callPhone places the call directly instead of opening the
        // dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.right_img).performClick();
        // Read directly rather than through started, because a call intent has no component and
        // would be skipped.
        Intent call = shadowOf(reserve).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13977001111", call.getDataString());

        String day = mine.get("pick_up_date").getAsString(); // another day and slot than the preselected first ones
        row.findViewById(R.id.two_tv).performClick();
        waitFor(() -> sheet(reserve) != null);
        View sheet = sheet(reserve);
        RecyclerView days = sheet.findViewById(R.id.left_rv), slots = sheet.findViewById(R.id.right_rv);
        waitFor(() -> count(days) > 1);
        row(days, count(days) - 2).performClick(); // tomorrow: all its slots lie ahead, whatever the hour
        waitFor(() -> count(slots) > 1);
        // The second slot, so it differs from the preselected first one.
        View slot = row(slots, 1);
        slot.performClick();
        sheet.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // mine is the server's row, so it must now hold the chosen slot as pick_up_time and a
        // different pick_up_date.
        assertEquals(text(slot, R.id.title_tv), mine.get("pick_up_time").getAsString());
        assertNotEquals(day, mine.get("pick_up_date").getAsString());

        row.findViewById(R.id.three_tv).performClick();
        // Confirms the cancel dialog with its right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_tv).performClick();
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The server row must now hold order_status_s 3.
        assertEquals(3, mine.get("order_status_s").getAsInt());
        // After the screen's delayed reload, only setup's reserved row is left.
        idle(1100);
        rows(reserve, 1);
    }

    /** The dialog shown last, once it has its day list. */
    private static View sheet(ReserveOrderActivity a) {
        // Does not wait itself; the caller polls it through waitFor until the dialog's day list
        // exists.
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        View v = all.get(all.size() - 1).getView();
        return v != null && v.findViewById(R.id.left_rv) != null ? v : null;
    }

    private static RecyclerView page(Activity a, int index) {
        // Finds the list inside the pager's child at index, so both tabs can be read without
        // switching.
        return ((ViewGroup) a.findViewById(R.id.view_pager)).getChildAt(index).findViewById(R.id.recycler_view);
    }

    @Test
    public void taskScreensListTheirTabsAndOpenOrders() throws Exception {
        int[] counters = {R.id.unreceive_layout, R.id.untransport_layout, R.id.unsend_layout};
        // Rows expected on the first and second tab of each screen, for example 1 and 4 on the
        // unreceived screen.
        int[][] sizes = {{1, 4}, {1, 3}, {1, 1}};
        // The first tab's first row: an order id on the unreceived screen, a waybill on the other
        // two.
        String[] first = {"DD00800002", "LX00800003", "LX00800005"};
        for (int s = 0; s < 3; s++) {
            Activity tasks = open(main, counters[s]);
            int[] n = sizes[s];
            waitFor(() -> ((ViewGroup) tasks.findViewById(R.id.view_pager)).getChildCount() == 2 && count(page(tasks, 0)) == n[0] && count(page(tasks, 1)) == n[1]);
            row(page(tasks, 0), 0).performClick();
            // The unreceived screen opens the confirm screen with the order; the others open
            // details by waybill.
            opens(tasks, s == 0 ? ReceiveConfirmActivity.class : OrderDetailsActivity.class, s == 0 ? "model" : "waybill_id", first[s]);
            View old = row(page(tasks, 1), 0);
            // The waybill is taken from the row's label by dropping its prefix.
            String waybill = text(old, R.id.pretime_tv).replace("运单号：", "");
            copies(tasks, old, waybill);
            old.performClick();
            opens(tasks, OrderDetailsActivity.class, "waybill_id", waybill);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void taskScreensReopenOnTheirSecondTab() throws Exception {
        for (int counter : new int[]{R.id.unreceive_layout, R.id.untransport_layout, R.id.unsend_layout}) {
            main.findViewById(counter).performClick();
            Intent i = started(main);
            // Built from the counter's intent, then switched to the second tab so the recreation
            // below starts from there.
            ActivityController<Activity> screen = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
            ((ViewPager) screen.get().findViewById(R.id.view_pager)).setCurrentItem(1);
            Activity tasks = screen.recreate().get(); // e.g. turned: the pager comes back on the second tab
            // Both tabs must show rows again after recreation.
            waitFor(() -> ((ViewGroup) tasks.findViewById(R.id.view_pager)).getChildCount() == 2 && count(page(tasks, 0)) > 0 && count(page(tasks, 1)) > 0);
            // Each screen is ended before the next counter is opened.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void tabSwitchRefreshesTheListShown() throws Exception {
        UnSendActivity tasks = open(main, R.id.unsend_layout);
        waitFor(() -> ((ViewGroup) tasks.findViewById(R.id.view_pager)).getChildCount() == 2 && count(page(tasks, 0)) == 1);
        // Added after the screen loaded, so the new order can only show if the tab switch reloads
        // the list.
        JsonObject extra = order("DD10000005", "DD00800012");
        ViewPager pager = tasks.findViewById(R.id.view_pager);
        // Switching away and back is the refresh under test.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        RecyclerView shown = page(tasks, 0);
        waitFor(() -> {
            // Measured and laid out each round so the children match the latest adapter content;
            // two children means the new order joined the first one.
            shown.measure(0, 0);
            shown.layout(0, 0, 480, 2000);
            return shown.getChildCount() == 2;
        });
        // Removed so later tests see the counts setup expects.
        remove("orders", extra);
    }
}
